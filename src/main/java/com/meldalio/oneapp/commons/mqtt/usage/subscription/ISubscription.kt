/*
 * Declares subscribing to and unsubscribing from a topic, each with an optional subject that
 * receives Resource-wrapped results.
 */
package com.meldalio.oneapp.commons.mqtt.usage.subscription

import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.Subscribe
import io.reactivex.subjects.PublishSubject

interface ISubscription {
    fun subscribe(topic: String, qos: Int, callback: PublishSubject<Resource<Pair<Subscribe, Any?>>>?)
    fun unSubscribe(topic: String, callback: PublishSubject<Resource<Pair<Subscribe, Any?>>>?)
}
