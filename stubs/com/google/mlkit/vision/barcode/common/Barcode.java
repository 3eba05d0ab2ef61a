/*
 * Stand-in for Barcode of ML Kit barcode scanning (com.google.mlkit.vision.barcode.common; the served
 * com.google.mlkit:barcode-scanning decodes with native code and needs a camera). Part of the scanning
 * stand-in whose device side is com.king.camera.scan.CameraScan: one code found in a camera frame,
 * with its text and where it lies in the frame.
 */
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The code's text as shown to a user: for the plain codes handled here, the raw text. */
    public String getDisplayValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
