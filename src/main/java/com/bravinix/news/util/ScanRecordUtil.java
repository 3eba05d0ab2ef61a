package com.bravinix.news.util;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * Reads the manufacturer-specific data out of a raw BLE advertisement (scan record). Java, because
 * callers read the result both as manufacturerSpecificData and through getManufacturerSpecificData().
 */
public final class ScanRecordUtil {
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private ScanRecordUtil() {
    }

    /** The parsed advertisement: manufacturer data keyed by the 16-bit company identifier. */
    public static final class ScanRecord {
        private final SparseArray<byte[]> manufacturerSpecificData;

        ScanRecord(SparseArray<byte[]> manufacturerSpecificData) {
            this.manufacturerSpecificData = manufacturerSpecificData;
        }

        public SparseArray<byte[]> getManufacturerSpecificData() {
            return manufacturerSpecificData;
        }
    }

    /**
     * Walks the advertisement's length-type-value structures; a zero length ends it. Returns null
     * for a null record.
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        int currentPos = 0;
        while (currentPos < scanRecord.length) {
            // Masked so lengths 128 to 255 are not read as negative.
            int length = scanRecord[currentPos++] & 0xFF;
            // A structure running past the end stops parsing; data from earlier structures is
            // kept.
            if (length == 0 || currentPos + length > scanRecord.length) {
                break;
            }
            int fieldType = scanRecord[currentPos] & 0xFF;
            // The length includes the type byte, so 3 is the least that holds a two-byte company
            // id. Example: 05 FF 34 12 AA BB gives id 0x1234 with data AA BB.
            if (fieldType == DATA_TYPE_MANUFACTURER_SPECIFIC_DATA && length >= 3) {
                // The company identifier comes first, low byte first; the rest is the data.
                int manufacturerId = ((scanRecord[currentPos + 2] & 0xFF) << 8) | (scanRecord[currentPos + 1] & 0xFF);
                // A repeated company id keeps only the last structure's data.
                manufacturerData.put(manufacturerId,
                        Arrays.copyOfRange(scanRecord, currentPos + 3, currentPos + length));
            }
            // currentPos is at the type byte and the length covers type plus payload, so this
            // lands on the next length byte.
            currentPos += length;
        }
        return new ScanRecord(manufacturerData);
    }
}
