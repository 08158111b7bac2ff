/*
 * Finds which CMS vocabulary entries configure one HTTP request, or, in its other mode, builds a
 * UI trace object from four injected values. The mode given at construction decides how call()
 * casts the four untyped constructor arguments, so callers must pass arguments of the types that
 * mode expects or the casts throw ClassCastException. In the lookup mode the request URL is
 * reduced to a path relative to the monitor handler's base URLs. That path is tried first as an
 * exact key in the CMS map, then against every entry's URL pattern, and the matches come back as a
 * list.
 */
package app.callbacks

import com.meldalio.oneapp.commons.mqtt.data.api.ApiUrlDictionary
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.Type
import com.meldalio.oneapp.commons.mqtt.error.ConfigException
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import com.meldalio.oneapp.commons.mqtt.utils.MonitoringUri
import com.meldalio.oneapp.commons.mqtt.utils.UrlMatcher
import okhttp3.HttpUrl
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Callable

/**
 * Mode 0 selects the UI trace branch and any other value selects the dictionary lookup; the four
 * fields change meaning between the two.
 */
internal class ApiDictionaryLookup(
    private val url: Any,
    private val handler: Any?,
    private val method: Any,
    private val cmsMap: Any,
    private val mode: Int,
) : Callable<Any> {
    override fun call(): Any? {
        when (mode) {
            0 -> {
                val trace = this.url as com.instabug.apm.cache.model.i
                val webTraceHandler = this.handler as com.instabug.apm.webview.webview_trace.handler.c?
                val powerListener = this.method as com.instabug.apm.uitrace.d
                val factory = this.cmsMap as com.instabug.apm.uitrace.h
                val hangHandler = factory.c.create()
                // This branch returns one object rather than a list, and the value from
                // factory.c.create() is cast to a_2 to fit the constructor argument.
                return com.instabug.apm.uitrace.g(
                    trace,
                    webTraceHandler,
                    powerListener,
                    hangHandler as com.instabug.apm.handler.uitrace.uihang.a_2,
                )
            }
            else -> {
                val httpUrl = this.url as HttpUrl
                val monitorHandler = this.handler as ApiMonitorHandler
                val reqMethod = this.method as String
                @Suppress("UNCHECKED_CAST")
                val cmsDict = this.cmsMap as LinkedHashMap<String, CMSVocabulary>
                val result = ArrayList<ApiUrlDictionary>()

                val rawUri = httpUrl.toString()
                val monitoringUri =
                    MonitoringUri.from(rawUri, monitorHandler.baseUrls)
                val monitoringPath = monitoringUri.encodedPath()
                // cmsKey is the monitoring path with a leading slash added; for example, a
                // monitoring path of api/users gives the key /api/users.
                val cmsKey = if (monitoringPath == null) null else "/" + monitoringPath

                val pathToMatch = ApiMonitorHandler.join(cmsKey!!, reqMethod) + "Path to match : "
                LogUtil.log(pathToMatch)

                // The exact lookup key has the form join(cmsKey, reqMethod), so map keys must be
                // built the same way to hit. The entry's own method is compared again, so a key
                // hit with a different method is not taken.
                val exactMatch = cmsDict[ApiMonitorHandler.join(cmsKey, reqMethod)]
                if (exactMatch != null && exactMatch.method == reqMethod) {
                    LogUtil.write("Cms Dict for $cmsKey has EXACT match")
                    result.add(ApiUrlDictionary(cmsKey, reqMethod, Type.EXACT, exactMatch))
                }

                // The wildcard scan runs only when there is no exact match. It can add several
                // results, one for each entry with the request's method whose pattern finds the
                // path.
                if (result.size == 0) {
                    for (entry in cmsDict.entries) {
                        if (entry.value.method != reqMethod) continue
                        // Each entry's URL is turned into a matcher against the handler's base
                        // URLs, and cmsKey is resolved again against that matcher's base URLs so
                        // both sides are compared in the same form.
                        val matcher = UrlMatcher(
                            entry.value.url,
                            monitorHandler.baseUrls
                        )
                        val pathToCheck =
                            UrlMatcher.pathOf(
                                MonitoringUri.from(
                                    cmsKey,
                                    matcher.baseUrls
                                )
                            )
                        // find() succeeds when the pattern occurs anywhere in the path, not only
                        // when it spans the whole path.
                        if (matcher.pattern.matcher(pathToCheck).find() &&
                            entry.value.method == reqMethod
                        ) {
                            LogUtil.log("Cms Dict for $cmsKey has WILDCARD match as ${entry.value.url}")
                            result.add(
                                ApiUrlDictionary(
                                    cmsKey,
                                    reqMethod,
                                    Type.WILDCARD,
                                    entry.value
                                )
                            )
                        }
                    }
                }

                // An empty list is never returned: with no exact or wildcard hit the lookup throws
                // NO_CMS_CONFIG_FOR_URL, naming the full URL and the method.
                if (result.size == 0) {
                    throw ConfigException(
                        "Cms configuration does not exists for $httpUrl and $reqMethod method",
                        ConfigException.NO_CMS_CONFIG_FOR_URL,
                    )
                }
                return result
            }
        }
    }
}
