/*
 * Turns one OkHttp request and its CResponse into a monitoring payload shaped by a CMS
 * configuration. parseConfig stores the Config, getConf indexes its API entries by URL and method,
 * and getVocabularies picks the entry for a request. extractFields then emits (CLPayloadKeys,
 * value) pairs in key order, sending rule-driven keys through processUrl, processHeaders and
 * processBody. When no entry applies or content logging is off, handleError builds a reduced field
 * list instead. toPayload folds either list into a JSONObject, addExtras appends extras and a
 * timestamp, and getConf throws until parseConfig has run.
 */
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
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.util.Date
import java.util.HashMap
import java.util.UUID
import com.google.gson.internal.bind.util.ISO8601Utils
import com.meldalio.oneapp.commons.mqtt.data.api.Config
import com.meldalio.oneapp.commons.mqtt.error.ConfigException
import io.reactivex.Single
import org.json.JSONObject

class ApiMonitorHandler(private val mGson: Gson, val baseUrls: List<String>, private val mCloak: ICloak) : IProcessConfig {

    /**
     * Both JsonPath configurations always return lists and suppress path errors; pathConfig also
     * returns the matching paths instead of the values, and processBody parses each body with
     * both.
     */
    private val listConfig: Configuration
    private val pathConfig: Configuration
    /**
     * A shared LogUtil instance, created in init with the global logging flag when none exists
     * yet.
     */
    private val logger: LogUtil
    /**
     * Null until parseConfig succeeds; getConf throws ConfigException while it is null.
     */
    private var config: Config? = null

    init {
        listConfig = Configuration.defaultConfiguration().addOptions(Option.ALWAYS_RETURN_LIST, Option.SUPPRESS_EXCEPTIONS)
        pathConfig = Configuration.defaultConfiguration().addOptions(Option.ALWAYS_RETURN_LIST, Option.SUPPRESS_EXCEPTIONS, Option.AS_PATH_LIST)
        if (LogUtil.instance == null) {
            LogUtil.instance = LogUtil(LogUtil.loggingEnabled)
        }
        logger = LogUtil.instance!!
    }

    /**
     * Changes one value by its CMS action. A null entry gives the empty string, an empty entry
     * gives itself, and a null action gives the entry unchanged. SKIP gives the text "SKIP". HASH
     * and ENCRYPT give mCloak's result, or the empty string when mCloak throws.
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
                                        data = mCloak.hash(CMSEntry)
                                    } catch (e: Exception) {
                                    }
                                    data
                                }
                                Action.SKIP -> Action.SKIP.name
                                Action.ENCRYPT -> {
                                    var data = ""
                                    try {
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
     * Emits the chosen body fields of a Request or CResponse. With no segments, the whole body
     * comes back as a one-entry map from buildPayload; any other message type, or a body read as
     * null, gives the empty string.
     */
    fun processBody(messageObj : Any?, segs: List<String>?): Observable<*> {
        val bdyStr = when (messageObj) {
            is Request -> {
                when (segs.isNullOrEmpty()) {
                    true -> return buildPayloadObservable(this,messageObj,null, CLPayloadKeys.REQUEST_BODY)
                    else -> {
                        ScanHttpConnection.readRequestBody(messageObj)
                    }
                }
            } is CResponse -> {
                when (segs.isNullOrEmpty()) {
                    true -> return buildPayloadObservable(this,null,messageObj,CLPayloadKeys.RESPONSE_BODY)
                    else -> {
                        ScanHttpConnection.readResponseBody(messageObj)
                    }
                }
            } else -> null
        }
        logger.log("Body : " + (bdyStr ?: "null"))
        bdyStr?.let {
            // The body is parsed twice, once returning the matching paths and once returning the
            // values, and ProcessWith.segmentForBody gets both for each segment.
            val parsedJsonPath = JsonPath.parse(bdyStr, pathConfig)
            val parsedJsonList = JsonPath.parse(bdyStr, listConfig)
            // combineLatest pairs the single parsed pair with each segment, so there is one result
            // per segment, keyed under REQUEST_BODY_<segment> even for a response. For example,
            // segments a and b give two results; reduce merges them by copying each entry of the
            // later result into the first, and then the prefix is stripped from every key.
            return Observables.combineLatest(Observable.just(Pair(parsedJsonPath, parsedJsonList)), Observable.fromIterable(segs)).map { (contexts, seg) ->
                ProcessWith.segmentForBody(ApiMonitorHandler.join(CLPayloadKeys.REQUEST_BODY.name, seg), contexts.first, contexts.second)
            }.reduce { all, one -> all.apply { one.entrySet().forEach { add(it.key, it.value) } } }.toObservable().map { first ->
                first.asMap().mapKeys { (it.key as String).removePrefix(CLPayloadKeys.REQUEST_BODY.name+"_") }
            }
        }
        return Observable.just("")

    }

    fun processHeaders(messageObj: Any?, segs: List<String>?): Observable<*> {
        // With segments, the headers are OkHttp's multimap from lowercased names to all of their
        // values.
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
        // Each header entry becomes a (key, value) pair from ProcessWith.segmentForHeadersPair.
        // Pairs with a blank key are dropped, toMap keeps the last value of a repeated key, and
        // the REQUEST_HEADER_ prefix is removed from keys for responses too.
        return Observable.fromIterable(headers.entries).map {
            //For each we send the segments and the key-value pair
            ProcessWith.segmentForHeadersPair(segs, it, this)
        }.filter {
            it.first.isNotBlank()
        }.toMap({ it.first }, { it.second }).toObservable().map { first ->
                first.mapKeys { (it.key as String).removePrefix(CLPayloadKeys.REQUEST_HEADER.name+"_") }
        }
    }

    /**
     * Without path or query rules, the full URL is returned as a one-entry map; otherwise the path
     * and query parameters are each rewritten by the rule and merged back by
     * ProcessWith.modifyUrl.
     */
    fun processUrl(urlObj: Request,rule: CMSVocabulary): Observable<*>{
        logger.log("Processing url " + urlObj.url)
        return if ((rule.queryParam.isNullOrEmpty() && rule.pathParam.isNullOrEmpty())) {
            //Send complete Url, default case
            buildPayloadObservable(this, urlObj, null, CLPayloadKeys.URL)
        } else {
            //Strip trailing slashes if any
            ApiMonitorHandler.stripTrailingSlash(urlObj.url).let {
                val matcher = UrlMatcher(rule.url, baseUrls)
                val requestUrl = ApiMonitorHandler.stripTrailingSlash(it)
                val inputUri = requestUrl.toString()
                val paramNames = matcher.paramNames.iterator()
                val pathParams = HashMap<String, String>(matcher.paramNames.size)
                val monitoringUri = MonitoringUri.parse(inputUri, matcher.baseUrls)
                val pathMatcher = matcher.pattern.matcher(UrlMatcher.toMatchPath(monitoringUri))
                // Group n is read for the nth parameter name, so names [id, sub] take groups 1 and
                // 2. A null group, or one that is blank after trimming spaces and control
                // characters, is left out. If the path does not match, pathParams stays empty and
                // only query parameters are rewritten.
                if (pathMatcher.matches()) {
                    // Path parameters are matched by group in declaration order
                    var group = 1
                    while (paramNames.hasNext()) {
                        val name = paramNames.next()
                        val value = pathMatcher.group(group++)
                        if (value != null && "" != value.trim { c -> c <= ' ' }) {
                            pathParams[name] = value
                        }
                    }
                }
                // Every query parameter name of the stripped URL is passed to rule.switch.
                val queryParams = requestUrl.queryParameterNames

                //Process both of them
                val pathObservable = Observable.fromIterable(pathParams.entries).map { entry ->
                        rule.switch(CMSVocabulary.PATH_PARAM, entry, this)
                }.toMap({ pair -> pair.first }, { pair -> pair.second }).toObservable()
                val queryObservable = Observable.fromIterable(queryParams).map { name ->
                        rule.switch(CMSVocabulary.QUERY_PARAM, name, requestUrl, this)
                }.toMap({ pair -> pair.first }, { pair -> pair.second }).toObservable()
                //First is path, second is query
                pathObservable.zipWith(queryObservable, BiFunction { pathValues: Any, queryValues: Any ->
                        ProcessWith.modifyUrl(requestUrl, pathValues, queryValues, this)
                })

            }
        }
    }

    /**
     * Gson throws on malformed JSON before the assignment, so a failed parse keeps the earlier
     * config.
     */
    fun parseConfig(jsonConfig: String) {
        config = mGson.fromJson(jsonConfig, Config::class.java)
    }

    /**
     * The parsed configuration with its APIs keyed by URL and method.
     */
    fun getConf(): Pair<Config, LinkedHashMap<String, CMSVocabulary>> {
        val conf = config ?: throw ConfigException("Please parse CMS config first!")
        val map = LinkedHashMap<String, CMSVocabulary>()
        // Keys take the form url_method: /users/{id} with GET gives /users/{id}_GET. A repeated
        // pair keeps its first position but holds the later entry, and the map is rebuilt on every
        // call.
        conf.apiList.forEach { map[join(it.url, it.method)] = it }
        return Pair(conf, map)
    }

    /**
     * The CMS entry of a request: the one for its exact path and method, else the first whose
     * wildcard URL matches; a NO_CMS_CONFIG_FOR_URL error when none does.
     */
    fun getVocabularies(url: HttpUrl, request: Request, config: Pair<Config, LinkedHashMap<String, CMSVocabulary>>?): Observable<CMSVocabulary> =
        Observable.fromCallable {
            // fromCallable runs the lookup at subscription and turns a thrown ConfigException into
            // onError.
            val method = request.method
            // The key is the encoded path from MonitoringUri.parse against the base URLs, with a
            // leading slash added, and it is joined with the method in the same way as the getConf
            // keys.
            val cmsKey = "/" + MonitoringUri.parse(url.toString(), baseUrls).encodedPath()
            // A null config gives an empty dictionary, so every lookup ends in the
            // ConfigException.
            val dictionary = config?.second ?: LinkedHashMap()
            dictionary[join(cmsKey, method)]?.takeIf { it.method == method }
                ?: dictionary.values.firstOrNull {
                    it.method == method && UrlMatcher(it.url, baseUrls).pattern.matcher(cmsKey).matches()
                }
                ?: throw ConfigException("Cms configuration does not exists for $url and $method method", ConfigException.NO_CMS_CONFIG_FOR_URL)
        }

    /**
     * Each payload key of the request with its value under the CMS rules of its entry.
     */
    fun extractFields(request: Request, response: CResponse, pair: Pair<CMSVocabulary, Pair<Config, LinkedHashMap<String, CMSVocabulary>>?>): Observable<Any?> {
        val vocabulary = pair.first
        if (!vocabulary.logContent) {
            // The error carries the entry in obj, which handleError reads so that it can still
            // process the URL.
            return Observable.error(ConfigException("Log Content : false", ConfigException.DO_NOT_LOG_CONTENT).apply { obj = vocabulary })
        }
        val input = pair.second?.first
        // concatMap handles one key at a time and keeps the declaration order of CLPayloadKeys in
        // the output.
        return Observable.fromIterable(CLPayloadKeys.values().toList()).concatMap { key ->
            val value: Observable<*> = if (!key.actionable) {
                // Non-actionable keys are computed at subscription by buildPayload, with the entry
                // URL passed as the SWAGGER_URL value.
                Observable.fromCallable { buildPayload(key, request, response, this, vocabulary.url) }
            } else {
                when (key) {
                    CLPayloadKeys.URL -> processUrl(request, vocabulary)
                    // Header rules come from the Config object and body rules from the matched
                    // entry; a null config means null segments, so the headers come back whole.
                    CLPayloadKeys.REQUEST_HEADER -> processHeaders(request, input?.requestHeaderParam)
                    CLPayloadKeys.RESPONSE_HEADER -> processHeaders(response, input?.responseHeaderParam)
                    CLPayloadKeys.REQUEST_BODY -> processBody(request, vocabulary.requestParam)
                    else -> processBody(response, vocabulary.responseParam)
                }.map<Any> { it }.onErrorReturnItem("")
            }
            value.map { Pair(key, it) }
        }
    }

    /**
     * Without a CMS entry (or with content logging off) the request is logged without its
     * content; any other error goes on.
     */
    fun handleError(request: Request, response: CResponse, error: Throwable): Single<ArrayList<Any?>> {
        // Only the two ConfigException codes are recovered; any other error, including a
        // ConfigException with another code, is passed on unchanged.
        if (error !is ConfigException ||
            (error.code != ConfigException.NO_CMS_CONFIG_FOR_URL && error.code != ConfigException.DO_NOT_LOG_CONTENT)
        ) {
            return Single.error(error)
        }
        // obj holds the entry when the error comes from extractFields; when it is null, the URL is
        // logged whole and SWAGGER_URL is skipped.
        val vocabulary = error.obj as CMSVocabulary?
        logger.log("logWithoutContent() :: Raw params for url : " + request.url)
        return Observable.fromIterable(CLPayloadKeys.values().toList()).concatMap { key ->
            val value: Observable<*> = when (key) {
                CLPayloadKeys.URL -> if (vocabulary == null) buildPayloadObservable(this, request, response, key) else processUrl(request, vocabulary)
                // Headers and bodies are never logged on this path, because SKIP values are
                // filtered out below and those keys emit nothing.
                CLPayloadKeys.REQUEST_HEADER, CLPayloadKeys.RESPONSE_HEADER, CLPayloadKeys.REQUEST_BODY, CLPayloadKeys.RESPONSE_BODY -> Observable.just(Action.SKIP)
                CLPayloadKeys.SWAGGER_URL -> Observable.just<Any>(vocabulary?.url ?: Action.SKIP)
                else -> buildPayloadObservable(this, request, response, key)
            }
            // The surviving pairs are collected in key order into one list for toPayload.
            value.filter { it != Action.SKIP }.map { Pair(key, it) }
        }.collect({ ArrayList<Any?>() }, { fields, field -> fields.add(field) })
    }

    /**
     * The fields as one JSON payload; empty and skipped values are left out.
     */
    fun toPayload(fields: List<Any?>): JSONObject {
        // Each field must be a Pair whose first value is a CLPayloadKeys, as extractFields and
        // handleError produce; anything else throws ClassCastException.
        val payload = JSONObject()
        fields.forEach { field ->
            val (key, raw) = field as Pair<*, *>
            val name = (key as CLPayloadKeys).value
            // A map holding only the key's own name, as buildPayload returns, is unwrapped:
            // Pair(METHOD, {METHOD.value: "GET"}) puts "GET" under METHOD.value. buildPayload's
            // empty map for a null value stays a map and is skipped below as empty.
            val value = if (raw is Map<*, *> && raw.keys == setOf(name)) raw[name] else raw
            when {
                value == null || value == "" || value == Action.SKIP -> Unit
                // Other maps, such as processed headers, are nested as JSON objects through Gson;
                // JSONObject.put replaces, so a repeated name keeps the later value.
                value is Map<*, *> -> if (value.isNotEmpty()) payload.put(name, JSONObject(mGson.toJson(value)))
                else -> payload.put(name, value)
            }
        }
        return payload
    }

    /**
     * Extras go under EXTRAS.value only when non-empty, and the timestamp is always set to the
     * current time as UTC ISO 8601 text, replacing any TIMESTAMP already in the payload.
     */
    fun addExtras(payload: JSONObject, extras: Map<String, String>?): JSONObject {
        if (!extras.isNullOrEmpty()) {
            payload.put(CLPayloadKeys.EXTRAS.value, JSONObject(mGson.toJson(extras)))
        }
        payload.put(CLPayloadKeys.TIMESTAMP.value, ISO8601Utils.format(Date()))
        logger.log("Final payload : $payload")
        return payload
    }

    companion object {
        /**
         * Joins two strings with an underscore, so join("a", "GET") gives a_GET; it forms the
         * getConf keys and the body segment keys.
         */
        fun join(first: String, second: String): String{
            return first + '_' + second
        }

        fun buildPayloadObservable(handler: ApiMonitorHandler, request: Request?, response: CResponse?, keys: CLPayloadKeys): Observable<MutableMap<String,Any>> {
            // The value is computed at subscription, not at the call, and the SWAGGER_URL value is
            // always empty here.
            return Observable.just(keys).map { buildPayload(keys, request, response, handler, "") }
        }
        /**
         * Removes at most one trailing slash and parses the result again; a URL without one is
         * returned as the same instance.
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

/**
 * The value of one payload key of a request and its response, keyed by the key's name.
 */
fun buildPayload(keys: CLPayloadKeys, request: Request?, response: CResponse?, handler: ApiMonitorHandler, url: String): MutableMap<String, Any> {
    // Any key whose value is null, and EXTRAS every time, gives an empty map. Headers keep only
    // the first value of each name, and ID and TIMESTAMP are fresh on every call.
    val value: Any? = when (keys) {
        CLPayloadKeys.ID -> UUID.randomUUID().toString()
        CLPayloadKeys.URL -> request?.url?.toString()
        CLPayloadKeys.SWAGGER_URL -> url
        CLPayloadKeys.METHOD -> request?.method
        CLPayloadKeys.STATUS_CODE -> response?.code
        CLPayloadKeys.CACHED -> response?.cache
        CLPayloadKeys.REQUEST_HEADER -> request?.headers?.toMultimap()?.mapValues { it.value.firstOrNull() }
        CLPayloadKeys.RESPONSE_HEADER -> response?.headers?.toMultimap()?.mapValues { it.value.firstOrNull() }
        CLPayloadKeys.REQUEST_BODY -> ScanHttpConnection.readRequestBody(request)
        CLPayloadKeys.RESPONSE_BODY -> ScanHttpConnection.readResponseBody(response)
        CLPayloadKeys.TIMESTAMP -> ISO8601Utils.format(Date())
        CLPayloadKeys.EXTRAS -> null
    }
    return if (value == null) mutableMapOf() else mutableMapOf(keys.value to value)
}
