/*
 * Wraps IMqttConnection subscribe and unsubscribe calls and forwards their results to an optional
 * PublishSubject on the Android main thread. A subscribe that fails because the client is not
 * connected waits for the first connected state and then tries again. Any other subscribe failure
 * becomes a NOT_SUBSCRIBED error. Only arrived messages reach the subscribe callback, while
 * unSubscribe forwards every event.
 */
package com.meldalio.oneapp.commons.mqtt.paho

import android.annotation.SuppressLint
import com.meldalio.oneapp.commons.mqtt.core.IMqttConnection
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.Connect
import com.meldalio.oneapp.commons.mqtt.data.entity.Subscribe
import com.meldalio.oneapp.commons.mqtt.error.PahoMqttException
import com.meldalio.oneapp.commons.mqtt.usage.subscription.ISubscription
import com.meldalio.oneapp.commons.mqtt.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

internal class PahoSubscriptionImpl(
        isDebug: Boolean,
        private val mqttConnection: IMqttConnection) : ISubscription {
    private val mLog: LogUtil = LogUtil.getInstance(isDebug)

    /**
     * Recursive: each not-connected failure waits for one connected event and calls this method
     * again, so the retry repeats for as long as the client reports CLIENT_NOT_CONNECTED.
     */
    private fun subscribeWithConnection(topic: String, qos: Int): Observable<Resource<Pair<Subscribe, Any?>>> =
            mqttConnection.subscribe(topic, qos).map<Resource<Pair<Subscribe, Any?>>> { it }
                    .onErrorResumeNext(Function<Throwable, Observable<Resource<Pair<Subscribe, Any?>>>> { throwable ->
                        // Error code 1: wait until connected, then subscribe again
                        if (throwable is PahoMqttException && throwable.code == PahoMqttException.CLIENT_NOT_CONNECTED) {
                            // take(1) ends the connection observation after the first matching
                            // event, so one failure triggers exactly one retry.
                            mqttConnection.observeConnect()
                                    .filter(Predicate<Resource<Pair<Connect, Any?>>> {
                                        // filter passes only connected states. Because of
                                        // take(1), the first connected event triggers the
                                        // retry.
                                        it.data?.first == Connect.CONNECTED
                                                || it.data?.first == Connect.RECONNECTED
                                                || it.data?.first == Connect.CONNECTED_PREVIOUSLY
                                    })
                                    .take(1)
                                    .doOnComplete { mLog.debug("observeConnect completed") }
                                    .flatMap { subscribeWithConnection(topic, qos) }
                        } else {
                            // The original throwable and its code are dropped; callers only see
                            // NOT_SUBSCRIBED.
                            Observable.error(PahoMqttException("Couldn't subscribe topic", PahoMqttException.NOT_SUBSCRIBED))
                        }
                    })


    @SuppressLint("CheckResult")
    override fun subscribe(topic: String, qos: Int, callback: PublishSubject<Resource<Pair<Subscribe, Any?>>>?) {
        // Subscription acknowledgements are logged but filtered out, so only MESSAGE_ARRIVED
        // events reach the callback; errors and completion pass straight through.
        subscribeWithConnection(topic, qos)
                .doOnNext { mLog.debug("Subscription response received - Type : ${it.data?.first}") }
                .filter { it.data?.first == Subscribe.MESSAGE_ARRIVED }
                .doOnNext { mLog.debug("Filtered subscription message - : ${it.data?.first}") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback?.onNext(it) },
                        { callback?.onError(it) },
                        { callback?.onComplete() })
    }

    @SuppressLint("CheckResult")
    override fun unSubscribe(topic: String, callback: PublishSubject<Resource<Pair<Subscribe, Any?>>>?) {
        // No retry or filtering here: a disconnected client's error goes directly to the callback.
        mqttConnection.unSubscribe(topic)
                .doOnNext { mLog.debug("Un-Subscription response received - Type : ${it.data}") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback?.onNext(it) },
                        { callback?.onError(it) },
                        { callback?.onComplete() })
    }
}
