/*
 * Turns logged OkHttp calls into JSON payloads and adds them, serialized as publish messages, to a
 * FIFO queue rather than sending them directly. parseCmsDictionary must succeed first, because
 * logOkHttpCall reads the config pair it stores in mConfig. Cached responses get a minimal payload
 * with a generated ID, the URL and a cached flag. Other responses go through the handler's
 * vocabulary lookup and field extraction. The topic is shared mutable state, so a topic override
 * from one call also applies to later calls that give none.
 */
package com.meldalio.oneapp.commons.mqtt.paho

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.api.CMSVocabulary
import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import com.meldalio.oneapp.commons.mqtt.data.api.Config
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import com.meldalio.oneapp.commons.mqtt.error.ConfigException
import com.meldalio.oneapp.commons.mqtt.queue.IQueue
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.IApiMonitoring
import com.meldalio.oneapp.commons.mqtt.utils.ICloak
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.UUID
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import org.json.JSONObject
import okhttp3.Request

internal class PahoApiMonitoringImpl(isDebug: Boolean,
                                     private val mGson: Gson,
                                     baseUrls: List<String>,
                                     cloak: ICloak,
                                     private val mFifoQueue: IQueue) : IApiMonitoring {

    /**
     * Stays null until parseCmsDictionary runs, and it is assigned even when the parsed dictionary
     * is empty.
     */
    private var mConfig: Pair<Config, LinkedHashMap<String, CMSVocabulary>>? = null
    private var mMonitoring: ApiMonitorHandler = ApiMonitorHandler(mGson, baseUrls, cloak)
    val mLog: LogUtil = LogUtil.getInstance(isDebug)
    /**
     * Default topic, replaced whenever a call's publishOptions carries a publishTopic and never
     * reset afterwards.
     */
    private var mTopic: String = "logstash"

    fun getConfig() = mConfig

    @SuppressLint("CheckResult")
    override fun logOkHttpCall(request: Request,
                               response: CResponse,
                               publishOptions: PublishOptions,
                               extras: Map<String, String>?,
                               callback: PublishSubject<Resource<Pair<Publish, Any>>>?) {

        // Without a parsed, non-empty vocabulary the caller gets a ConfigException. Execution
        // stops at this check.
        if (mConfig == null || mConfig!!.second.isEmpty()) {
            callback?.onError(ConfigException("Please parse CMS config first!"))
            return
        }

        // Override the topic
        publishOptions.publishTopic?.let {
            mTopic = it
        }

        // Captured in a local so the lambdas below keep using this pair even if parseCmsDictionary
        // reassigns mConfig while the chain runs on the io scheduler.
        val config = mConfig
        // Inside run, the ApiMonitorHandler members used below are in scope; the if/else evaluates
        // to an Observable emitting one JSON payload.
        mMonitoring.run {
            mLog.debug("logApiData() - for url ${request.url}")
            if (response.cache) {
                mLog.debug("logApiData()::cached - for url ${request.url}")
                // In this case we don't have real body/endpoint, so we have to make one with basic information
                Observable.fromCallable {
                    JSONObject().apply {
                        // A random UUID gives every cached entry a distinct ID.
                        put(CLPayloadKeys.ID.value, UUID.randomUUID())
                        put(CLPayloadKeys.URL.value, request.url.toString())
                        put(CLPayloadKeys.CACHED.value, true)
                    }
                }
                        .map { addExtras(it, extras) }
            } else {
                mLog.debug("logApiData()::NOT cached - for url ${request.url}")
                // Each extracted field is collected into one list, so the payload is built once
                // per call; any error in the lookup or extraction is replaced by handleError's
                // result instead of reaching the callback.
                Observable.just(request.url)
                        .flatMap { url -> getVocabularies(url, request, config) }
                        .map { vocabulary -> Pair(vocabulary, config) }
                        .flatMap { pair -> extractFields(request, response, pair) }
                        .collect({ ArrayList<Any?>() }, { fields, field -> fields.add(field) })
                        .onErrorResumeNext { error: Throwable -> handleError(request, response, error) }
                        .map { toPayload(it) }
                        .map { addExtras(it, extras) }
                        .toObservable()
            }
        }
                .map { PublishMessage(it.toString(), mTopic, publishOptions.qos ?: 2, null, false, true) }
                .map { mGson.toJson(it) }
                .map {
                    // The GSON string of the PublishMessage is queued, using QoS 2 when
                    // publishOptions sets none; the callback then receives SAVED and is never
                    // completed.
                    mLog.info("logEvent to save in queue after GSON $it")
                    mFifoQueue.add(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback?.onNext(Resource.success(Pair(Publish.SAVED, "Saved in Queue"))) },
                        { callback?.onError(it) },
                        {})
    }

    /**
     * Parses on the io thread, stores the resulting pair in mConfig before the emptiness check,
     * and signals an error when the vocabulary map is empty.
     */
    override fun parseCmsDictionary(jsonConfig: String): Completable =
            mMonitoring.run {
                Single.fromCallable { parseConfig(jsonConfig) }
                        .map { getConf() }
            }
                    .flatMapCompletable { pair ->
                        mConfig = pair
                        // An empty dictionary counts as a failed parse
                        if (pair.second.isNotEmpty()) Completable.complete() else Completable.error(Throwable())
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
