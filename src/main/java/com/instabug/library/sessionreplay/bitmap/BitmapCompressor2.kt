/*
 * Encodes a bitmap as JPEG into the caller's stream, with quality taken from the configured scale
 * factor; any thrown error or false result becomes a SessionReplayMonitoringException.
 */
package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap
import com.instabug.library.sessionreplay.configurations.ConfigurationsProvider
import com.instabug.library.sessionreplay.monitoring.SessionReplayMonitoringException
import java.io.BufferedOutputStream

internal class BitmapCompressor2(private val configurations: ConfigurationsProvider) : BitmapCompressor {

    private val format = Bitmap.CompressFormat.JPEG

    @Throws(SessionReplayMonitoringException::class)
    override fun compress(bitmap: Bitmap, stream: BufferedOutputStream) {
        // A scale factor of 0.25 gives quality 25. toInt truncates, so 0.257 also gives 25.
        val quality = (configurations.getScaleFactor() * 100).toInt()
        kotlin.runCatching {
            // A recycled bitmap short-circuits to false without compressing. That false then
            // raises the exception with a null cause.
            !bitmap.isRecycled && bitmap.compress(format, quality, stream)
        }.onFailure { exception ->
            throw SessionReplayMonitoringException(exception)
        }.getOrThrow().takeIf { it } ?: throw SessionReplayMonitoringException(null)
    }
}
