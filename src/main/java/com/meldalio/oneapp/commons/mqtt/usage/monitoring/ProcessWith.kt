package com.meldalio.oneapp.commons.mqtt.usage.monitoring

import app.callbacks.ApiUrlModifier
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jayway.jsonpath.DocumentContext
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import java.util.Locale
import okhttp3.HttpUrl

/**
 * The steps of ApiMonitorHandler that pick and rewrite the logged parts of a request or response.
 */
object ProcessWith {

    /**
     * The values at one JSON path of a body (the key names the path after the body key), one
     * value alone, several as a list; nothing when the path matches nothing.
     */
    fun segmentForBody(key: String, pathContext: DocumentContext, listContext: DocumentContext): JsonObject {
        val segment = key.removePrefix(CLPayloadKeys.REQUEST_BODY.name + "_")
        val result = JsonObject()
        val paths = pathContext.read<List<String>>(segment)
        if (paths.isNullOrEmpty()) return result
        val values = listContext.read<List<Any?>>(segment)
        result.add(key, Gson().toJsonTree(if (values.size == 1) values[0] else values))
        return result
    }

    /**
     * A header kept by the CMS rules gives its joined key and first value; any other a blank key.
     */
    fun segmentForHeadersPair(segs: List<String>?, entry: Map.Entry<String, List<String>>, handler: ApiMonitorHandler): Pair<String, Any> {
        val kept = segs?.any { it.lowercase(Locale.getDefault()) == entry.key.lowercase(Locale.getDefault()) } == true
        return if (kept) {
            Pair(ApiMonitorHandler.join(CLPayloadKeys.REQUEST_HEADER.name, entry.key), entry.value.firstOrNull() ?: "")
        } else {
            Pair("", "")
        }
    }

    /**
     * The request URL with its path values replaced by their mapped values and its query values
     * by theirs; values mapped to SKIP are left out (the callback ApiUrlModifier does the work).
     */
    fun modifyUrl(reqUrl: HttpUrl, pathValues: Any, queryValues: Any, handler: ApiMonitorHandler): String =
        ApiUrlModifier(reqUrl, handler).apply(pathValues, queryValues) as String
}
