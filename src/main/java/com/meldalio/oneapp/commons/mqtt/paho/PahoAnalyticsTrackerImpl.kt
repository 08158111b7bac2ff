/*
 * Queues analytics events as serialized MQTT publish messages instead of sending them. Each call
 * turns the parameter map into JSON and wraps it in a PublishMessage with the current topic and
 * QoS. It serializes that wrapper with the injected Gson and appends the string to the FIFO queue
 * on an IO thread. The result is reported on the main thread. Screen logging takes the same path.
 */
package com.meldalio.oneapp.commons.mqtt.paho

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import com.meldalio.oneapp.commons.mqtt.queue.IQueue
import com.meldalio.oneapp.commons.mqtt.usage.analytics.AnalyticsTracker
import com.meldalio.oneapp.commons.mqtt.usage.analytics.IAnalytics
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PahoAnalyticsTrackerImpl(
		isDebug: Boolean,
		private val mFifoQueue: IQueue,
		private val mGson: Gson) : IAnalytics {

	val mLog = LogUtil.getInstance(isDebug)
	private val mTracker: AnalyticsTracker

	/**
	 * This is the default topic. Any non-null publishTopic overwrites it and stays, so later calls
	 * without a topic reuse the last one given.
	 */
	private var mTopic: String = "OAAnalytics"

	init {
		mTracker = AnalyticsTracker(GsonBuilder().create())
	}

	@SuppressLint
	override fun logEvent(parameters: Map<String, Any>, publishOptions: PublishOptions,
			callback: PublishSubject<Resource<Pair<Publish, Any>>>?) {
		if ((publishOptions.publishTopic != null)) {
			mTopic = publishOptions.publishTopic
		}

		// Observable.just emits a single item, so the success callback fires once per call, after
		// the queue add returns. A null qos falls back to 2.
		Observable.just(mTracker.gson.toJson(parameters))
                .map { json ->

                    PublishMessage(json, mTopic, publishOptions.qos ?: 2, null, false, true)
                }
                .map { message -> mGson.toJson(message) }
                .map { json ->
                    mLog.e(json + "logEvent to save in queue after GSON ")
                    mFifoQueue.add(json)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { callback?.onNext(Resource.success(Pair(Publish.SAVED, "Saved in Queue"))) },
                { throwable -> callback?.onError(throwable) },
                { } )
	}

	override fun logScreen(parameters: Map<String, Any>, publishOptions: PublishOptions,
			callback: PublishSubject<Resource<Pair<Publish, Any>>>?) {
		logEvent(parameters, publishOptions, callback)
	}
}
