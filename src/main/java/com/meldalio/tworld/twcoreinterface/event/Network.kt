/*
 * Mutable network details for an event; both carrier fields default to null when omitted.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep

@Keep
data class Network(
    var connection_type: String?,
    var device_carrier: String? = null,
    var msisdn_carrier: String? = null
)
