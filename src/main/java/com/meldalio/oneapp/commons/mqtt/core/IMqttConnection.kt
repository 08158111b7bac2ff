package com.meldalio.oneapp.commons.mqtt.core

import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.entity.Connect
import com.meldalio.oneapp.commons.mqtt.data.entity.Publish
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage
import com.meldalio.oneapp.commons.mqtt.data.entity.Subscribe
import io.reactivex.Observable

interface IMqttConnection {
    fun disconnect(): Observable<Resource<Any>>
    fun isConnected(): Boolean
    fun lastConnectionAttempt(): Long
    fun observeConnect(): Observable<Resource<Pair<Connect, Any>>>
    fun publish(publishMessage: PublishMessage): Observable<Resource<Pair<Publish, Any>>>
    fun resetConnectingFlag()
    fun startConnection()
    fun subscribe(topic: String, qos: Int): Observable<Resource<Pair<Subscribe, Any>>>
    fun unSubscribe(topic: String): Observable<Resource<Pair<Subscribe, Any>>>
}
