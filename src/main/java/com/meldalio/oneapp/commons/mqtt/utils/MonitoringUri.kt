package com.meldalio.oneapp.commons.mqtt.utils

/**
 * A URL seen relative to the first base URL it starts with: its path (no leading slash) and
 * query.
 */
class MonitoringUri private constructor(private val path: String, val query: String?) {

    fun encodedPath(): String = path

    companion object {
        fun parse(uri: String, baseUrls: List<String>): MonitoringUri {
            val base = baseUrls.firstOrNull { it.isNotEmpty() && uri.startsWith(it) }
            var rest = when {
                base != null -> uri.substring(base.length)
                uri.contains("://") -> uri.substringAfter("://").substringAfter('/', "")
                else -> uri
            }
            val query = rest.substringBefore('#').substringAfter('?', "").ifEmpty { null }
            rest = rest.substringBefore('?').substringBefore('#')
            return MonitoringUri(rest.trim('/'), query)
        }
    }
}
