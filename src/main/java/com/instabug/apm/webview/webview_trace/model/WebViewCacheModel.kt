/*
 * Holds a finished, fully populated web view trace ready for storage, with both times in
 * microseconds and the vitals already serialized to text.
 */
package com.instabug.apm.webview.webview_trace.model

internal data class WebViewCacheModel(
    val url: String,
    val startTimeMicro: Long,
    val durationMicro: Long,
    val isFullScreen: Boolean,
    val vitalsJson: String?
) {
    override fun toString(): String {
        return "WebViewCacheModel(url=$url, startTimeStampMicro=$startTimeMicro, durationMicro=$durationMicro, isFulScreen=$isFullScreen, vitalsJsonObject=$vitalsJson)"
    }
}
