/*
 * Holds a network name and password, plus three Int timers that default to 0 when omitted.
 */
package com.meldalio.tworld.cmsinterface.data

data class NetworkDetails(
    val networkName: NetworkName,
    val networkPassword: NetworkPassword,
    val timerNokiaLocal: Int = 0,
    val timerNokiaRemote: Int = 0,
    val timerOtherGateways: Int = 0
)
