package com.meldalio.oneapp.commons.mqtt.data.api

import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import java.util.Locale
import okhttp3.HttpUrl

/**
 * One API of the CMS monitoring configuration and what is logged of it.
 */
data class CMSVocabulary(
    val url: String,
    val method: String,
    val logContent: Boolean = true,
    val queryParam: List<PathAction>? = null,
    val pathParam: List<PathAction>? = null,
    val requestParam: List<String>? = null,
    val responseParam: List<String>? = null
) {

    /**
     * A path value of the request URL with the action of the path param that names it (the last
     * match wins), keyed by the raw value.
     */
    fun switch(kind: Int, entry: Map.Entry<String, String>, handler: ApiMonitorHandler): Pair<String, Any> {
        var value: Any = entry.value
        if (kind == PATH_PARAM) {
            pathParam?.forEach {
                if (it.path == entry.key) value = handler.applyAction(entry.value, it.action).blockingFirst()
            }
        }
        return Pair(entry.value, value)
    }

    /**
     * The values of a query parameter, each with the action of every query param that names it
     * (ignoring case); the raw values when none does.
     */
    fun switch(kind: Int, name: String, url: HttpUrl, handler: ApiMonitorHandler): Pair<String, List<Any?>> {
        val values = url.queryParameterValues(name)
        val result = ArrayList<Any?>()
        if (kind == QUERY_PARAM) {
            queryParam?.forEach {
                if (name.lowercase(Locale.getDefault()) == it.path?.lowercase(Locale.getDefault())) {
                    values.forEach { value -> result.add(handler.applyAction(value, it.action).blockingFirst()) }
                }
            }
        }
        if (result.isEmpty()) result.addAll(values)
        return Pair(name, result)
    }

    companion object {
        const val PATH_PARAM = 0
        const val QUERY_PARAM = 1
    }
}
