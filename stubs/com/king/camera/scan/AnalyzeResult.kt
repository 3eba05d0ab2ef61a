/*
 * Stand-in for AnalyzeResult of jenly1314's camera-scan (com.king.camera.scan; com.github.jenly1314:
 * camera-scan is served but runs on CameraX with native code and a camera). Part of the scanning
 * stand-in (see CameraScan.kt): what the analysis of one camera frame found, with the frame's size.
 */
package com.king.camera.scan

class AnalyzeResult<T>(val imageWidth: Int, val imageHeight: Int, val result: T)
