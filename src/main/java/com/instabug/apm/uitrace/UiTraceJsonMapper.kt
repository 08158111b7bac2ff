/*
 * Adds a "uis" object to a session's JSON holding frame counts and the mapped UI traces. Nothing
 * is added when there are no traces and the cache item is null or has no positive total. Each
 * count is written only when non-zero, and "uil" only when traces exist.
 */
package com.instabug.apm.uitrace

import com.instabug.apm.cache.model.SessionCacheEntry
import com.instabug.apm.networking.mapping.sessions.SessionDataMapper
import com.instabug.apm.networking.mapping.uitrace.UiTraceMapper
import org.json.JSONObject

internal class UiTraceJsonMapper(
    private val mapper: UiTraceMapper
) : SessionDataMapper {

    override fun appendTo(entry: SessionCacheEntry, jsonObject: JSONObject) {
        val traces = entry.uiTraces?.takeIf { it.isNotEmpty() }?.let { mapper.toJsonArray(it) }
        val cacheItem = entry.cacheItem
        if ((cacheItem?.totalFrames ?: 0) <= 0 && traces == null) {
            return
        }
        val uis = JSONObject().apply {
            if (cacheItem != null) {
                cacheItem.droppedFrames.takeIf { it != 0 }?.let { put("dcrl", it) }

                val sentFrameCount = entry.uiTraces?.size ?: 0
                // For example, 100 total frames, 10 dropped and 3 traces gives 87, written under
                // "dcsl".
                val ddFrames = cacheItem.totalFrames - cacheItem.droppedFrames - sentFrameCount
                ddFrames.takeIf { it != 0 }?.let { put("dcsl", it) }
            }
            if (cacheItem != null) {
                cacheItem.droppedWebViewFrames.takeIf { it != 0 }
                    ?.let { put("wv_dcrl", it) }
                // This uses uiTraceCount() rather than the list size used for "dcsl". A result of
                // zero leaves out "wv_dcsl".
                val sentWebViewFrames = entry.uiTraceCount()
                val webViewDdFrames =
                    cacheItem.totalWebViewFrames - sentWebViewFrames - cacheItem.droppedWebViewFrames
                webViewDdFrames.takeIf { it != 0 }?.let { put("wv_dcsl", it) }
            }
            traces?.let { put("uil", it) }
        }
        jsonObject.put("uis", uis)
    }
}
