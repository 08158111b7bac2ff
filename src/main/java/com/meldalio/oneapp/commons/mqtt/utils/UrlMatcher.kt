package com.meldalio.oneapp.commons.mqtt.utils

import java.util.regex.Pattern

/**
 * Matches request paths against a CMS URL whose {name} segments stand for path parameters.
 */
class UrlMatcher(url: String, val baseUrls: List<String>) {

    val paramNames: List<String>
    val pattern: Pattern

    init {
        val names = ArrayList<String>()
        val regex = StringBuilder()
        val path = toMatchPath(MonitoringUri.parse(url, baseUrls))
        val param = Pattern.compile("\\{([^}/]+)\\}").matcher(path)
        var last = 0
        while (param.find()) {
            regex.append(Pattern.quote(path.substring(last, param.start()))).append("([^/]+)")
            names.add(param.group(1)!!)
            last = param.end()
        }
        regex.append(Pattern.quote(path.substring(last)))
        paramNames = names
        pattern = Pattern.compile(regex.toString())
    }

    companion object {
        fun toMatchPath(uri: MonitoringUri): String = "/" + uri.encodedPath()
    }
}
