/*
 * Contract for writing a bitmap into a buffered output stream, with failures reported as
 * SessionReplayMonitoringException.
 */
package com.instabug.library.sessionreplay.bitmap;

import android.graphics.Bitmap;

import com.instabug.library.sessionreplay.monitoring.SessionReplayMonitoringException;

import java.io.BufferedOutputStream;

public interface BitmapCompressor {
    void compress(Bitmap bitmap, BufferedOutputStream outputStream) throws SessionReplayMonitoringException;
}
