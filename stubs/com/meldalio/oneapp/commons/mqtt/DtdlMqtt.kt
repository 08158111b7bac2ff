// Stand-in for the analytics MQTT client (DtdlMqtt), whose SDK no registry serves: only the members the app calls. Events are kept in memory, up to the last 100, and published nowhere.
package com.meldalio.oneapp.commons.mqtt

import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import io.reactivex.subjects.PublishSubject

class DtdlMqtt private constructor(val serverUri: String, val debug: Boolean) {
    val events = ArrayDeque<Pair<Map<String, Any>, PublishOptions>>()

    companion object {
        fun create(serverUri: String, debug: Boolean): DtdlMqtt =
            DtdlMqtt(serverUri, debug)
    }

    @Synchronized
    fun logEvent(parameters: Map<String, Any>, publishOptions: PublishOptions, callback: PublishSubject<*>?) {
        if (events.size == 100) events.removeFirst()
        events.addLast(parameters to publishOptions)
    }
}
