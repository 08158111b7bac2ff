/*
 * Flattens a cache model and its ui trace id into ContentValues, using the same column names that
 * WebViewCacheModelParser reads back.
 */
package com.instabug.apm.webview.webview_trace.model

import android.content.ContentValues
import com.instabug.library.map.Mapper

internal class WebViewCacheContentMapper :
    Mapper<Pair<WebViewCacheModel, Long>, ContentValues> {

    override fun map(from: Pair<WebViewCacheModel, Long>): ContentValues =
        from.run {
            ContentValues().apply {
                first.run {
                    put("url", url)
                    put("start_timestamp_micro", startTimeMicro)
                    put("duration_micro", durationMicro)
                    put("vitals_json", vitalsJson)
                    put("is_full_screen", isFullScreen)
                }
                // The ui trace id is not part of WebViewCacheModel, so it comes from the pair's
                // second element.
                put("ui_trace_id", second)
            }
        }
}
