package com.meldalio.oneapp.commons.mqtt.usage.monitoring

import com.google.gson.Gson
import com.jayway.jsonpath.Configuration
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.Option
import com.meldalio.oneapp.commons.mqtt.data.api.Action
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import com.meldalio.oneapp.commons.mqtt.internal.IProcessConfig
import com.meldalio.oneapp.commons.mqtt.utils.ICloak
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import com.meldalio.oneapp.commons.mqtt.utils.MonitoringUri
import com.meldalio.oneapp.commons.mqtt.utils.ScanHttpConnection
import com.meldalio.oneapp.commons.mqtt.utils.UrlMatcher
import app.callbacks.ComposeStringUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ObservableKt
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.util.HashMap

/**
 * Builds monitoring payloads from requests and responses by applying CMS rules to body, headers
 * and URL.
 */
class ApiMonitorHandler(private val mGson: Gson, private val baseUrls: List<String>, private val mCloak: ICloak) : IProcessConfig {

    private val listConfig: Configuration
    private val pathConfig: Configuration
    private val logger: LogUtil

    init {
        // Both configurations always yield lists and suppress exceptions; pathConfig returns
        // matching paths instead of values.
        listConfig = Configuration.defaultConfiguration().a(Option.ALWAYS_RETURN_LIST, Option.SUPPRESS_EXCEPTIONS)
        pathConfig = Configuration.defaultConfiguration().a(Option.ALWAYS_RETURN_LIST, Option.SUPPRESS_EXCEPTIONS, Option.AS_PATH_LIST)
        // Reuses the shared LogUtil instance and creates one only if none exists yet.
        if (LogUtil.instance == null) {
            LogUtil.instance = LogUtil(LogUtil.loggingEnabled)
        }
        logger = LogUtil.instance!!
    }

    /**
     * A null entry gives "", an empty entry or null action gives the entry unchanged, and SKIP
     * gives the literal text "SKIP".
     */
    fun applyAction(CMSEntry: String?, action: Action?): Observable<*> {
        logger.log("Apply action (" + action?.name + ") on : " + CMSEntry)
        CMSEntry?.let {
            CMSEntry.isNotEmpty().let {
                return when (it) {
                    false -> Observable.just(CMSEntry)
                    true -> when (action) {
                        null -> Observable.just(CMSEntry)
                        else -> {
                            Observable.just(when (action){
                                Action.HASH -> {
                                    var data = ""
                                    try {
                                        // If hashing throws, an empty string is emitted instead of
                                        // the raw value.
                                        data = mCloak.hash(CMSEntry)
                                    } catch (e: Exception) {
                                    }
                                    data
                                }
                                Action.SKIP -> Action.SKIP.name
                                Action.ENCRYPT -> {
                                    var data = ""
                                    try {
                                        // If encryption throws, an empty string is emitted instead
                                        // of the raw value.
                                        data = mCloak.encrypt(CMSEntry)
                                    } catch (e: Exception) {
                                    }
                                    data
                                }
                            })
                        }
                    }
                }
            }
        }
        return Observable.just("")
    }

    /**
     * Without segments the whole body goes to buildPayloadObservable; message types other than
     * Request and CResponse emit "".
     */
    fun processBody(messageObj : Any?, segs: List<String>?): Observable<*> {
        val bdyStr = when (messageObj) {
            is Request -> {
                when (segs.isNullOrEmpty()) {
                    true -> return buildPayloadObservable(this,messageObj,null, CLPayloadKeys.REQUEST_BODY)
                    else -> {
                        ScanHttpConnection.requestBody(messageObj)
                    }
                }
            } is CResponse -> {
                when (segs.isNullOrEmpty()) {
                    true -> return buildPayloadObservable(this,null,messageObj,CLPayloadKeys.RESPONSE_BODY)
                    else -> {
                        ScanHttpConnection.responseBody(messageObj)
                    }
                }
            } else -> null
        }
        logger.log("Body : " + (bdyStr ?: "null"))
        bdyStr?.let {
            // Parsed twice so each segment gets both the matching paths and their values.
            val parsedJsonPath = JsonPath.parse(bdyStr, pathConfig)
            val parsedJsonList = JsonPath.parse(bdyStr, listConfig)
            return ObservableKt.a(Observable.just(Pair(parsedJsonPath, parsedJsonList)), Observable.fromIterable(segs)).g { (contexts, seg) ->
                ProcessWith.segmentForBody(ApiMonitorHandler.join(CLPayloadKeys.REQUEST_BODY.name, seg), contexts.first, contexts.second)
            }.lastElement().toObservable().map { first ->
                first.asMap().mapKeys { (it.key as String).removePrefix(CLPayloadKeys.REQUEST_BODY.name+"_") }
            }
        }
        return Observable.just("")

    }

    /**
     * Same dispatch as processBody, applied to the headers as a multimap.
     */
    fun processHeaders(messageObj: Any?, segs: List<String>?): Observable<*> {
        var headers = when (messageObj) {
            is Request -> {
                when (segs.isNullOrEmpty()) {
                    true -> return buildPayloadObservable(this,messageObj,null, CLPayloadKeys.REQUEST_HEADER)
                    else -> {
                        messageObj.headers.toMultimap()
                    }
                }
            } is CResponse -> {
                when (segs.isNullOrEmpty()) {
                    true -> return buildPayloadObservable(this,null,messageObj, CLPayloadKeys.RESPONSE_HEADER)
                    else -> {
                        messageObj.headers.toMultimap()
                    }
                }
            } else -> null
        }
        logger.log("Body : " + headers)
        if (headers == null) {
            return Observable.just("")
        }
        return Observable.fromIterable(headers.entries).map {
            //For each we send the segments and the key-value pair
            ProcessWith.segmentForHeadersPair(segs, it, this)
        }.filter {
            // Pairs with a blank key are dropped.
            it.first.isNotBlank()
        }.t({ it.first }, { it.second }).d().map { first ->
                first.mapKeys { (it.key as String).removePrefix(CLPayloadKeys.REQUEST_HEADER.name+"_") }
        }
    }

    fun processUrl(urlObj: Request,rule: CMSVocabulary): Observable<*>{
        logger.log("Processing url " + urlObj.url)
        // With neither query nor path params in the rule, the full URL is sent unchanged.
        return if ((rule.queryParam.isNullOrEmpty() && rule.pathParam.isNullOrEmpty())) {
            //Send complete Url, default case
            buildPayloadObservable(this, urlObj, null, CLPayloadKeys.URL)
        } else {
            //Strip trailing slashes if any
            ApiMonitorHandler.stripTrailingSlash(urlObj.url).let {
                val matcher = UrlMatcher(rule.url, baseUrls)
                // Stripping twice removes two trailing slashes, e.g. ".../a//" becomes ".../a".
                val requestUrl = ApiMonitorHandler.stripTrailingSlash(it)
                val inputUri = requestUrl.toString()
                val paramNames = matcher.paramNames.iterator()
                val pathParams = HashMap<String, String>(matcher.paramNames.size)
                val monitoringUri = MonitoringUri.parse(inputUri, matcher.baseUrls)
                val pathMatcher = matcher.pattern.matcher(UrlMatcher.toMatchPath(monitoringUri))
                // If the path does not match, no path params are collected and only query params
                // are processed.
                if (pathMatcher.matches()) {
                    // Path parameters are matched by group in declaration order
                    var group = 1
                    while (paramNames.hasNext()) {
                        val name = paramNames.next()
                        // Groups start at 1 because group 0 is the whole match.
                        val value = pathMatcher.group(group++)
                        // Null, empty or whitespace-only captures are left out; any char up to ' '
                        // counts as whitespace.
                        if (value != null && "" != value.trim { c -> c <= ' ' }) {
                            pathParams[name] = value
                        }
                    }
                }
                // Names come from the stripped URL, not the original request URL.
                val queryParams = requestUrl.queryParameterNames

                //Process both of them
                val pathObservable = Observable.fromIterable(pathParams.entries).map { entry ->
                        rule.switch(CMSVocabulary.PATH_PARAM, entry, this)
                }.t({ pair -> pair.first }, { pair -> pair.second }).d()
                val queryObservable = Observable.fromIterable(queryParams).map { name ->
                        rule.switch(CMSVocabulary.QUERY_PARAM, name, requestUrl, this)
                }.t({ pair -> pair.first }, { pair -> pair.second }).d()
                //First is path, second is query
                pathObservable.zipWith(queryObservable, BiFunction { pathValues: Any, queryValues: Any ->
                        ProcessWith.modifyUrl(requestUrl, pathValues, queryValues, this)
                })

            }
        }
    }

    companion object {
        fun join(first: String, second: String): String{
            // Keys are joined with '_', which is the separator later stripped with the prefix in
            // processBody and processHeaders.
            return ComposeStringUtils.joinWithChar(first, '_', second)
        }

        fun buildPayloadObservable(handler: ApiMonitorHandler, request: Request?, response: CResponse?, keys: CLPayloadKeys): Observable<MutableMap<String,Any>> {
            // The payload is built when the observable is subscribed, not when this is called.
            return Observable.just(keys).map { buildPayload(keys, request, response, handler, "") }
        }
        /**
         * Removes only one trailing slash; a URL without one is returned as is.
         */
        fun stripTrailingSlash(url: HttpUrl): HttpUrl{
            var urlSt = url.toString()
            if (urlSt.endsWith("/")) {
                urlSt = urlSt.substring(0, urlSt.lastIndex)
                return urlSt.toHttpUrl()
            }
            return url
        }
    }
}
