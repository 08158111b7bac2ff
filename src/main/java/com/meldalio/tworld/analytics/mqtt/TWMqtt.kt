/*
 * Holds a deferred DtdlMqtt handle; nothing here calls get on it.
 */
package com.meldalio.tworld.analytics.mqtt

import com.meldalio.oneapp.commons.mqtt.DtdlMqtt
import dagger.Lazy

class TWMqtt(
    private val dtdlMqtt: Lazy<DtdlMqtt>
)
