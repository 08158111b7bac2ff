/*
 * Holds three nullable integer restart times: a local and a remote one for one gateway kind, and
 * one shared by the other gateways.
 */
package com.meldalio.tworld.cmsinterface.data

data class RestartGatewayConfig (
    val nokiaLocalRestartTime : Int?,
    val nokiaRemoteRestartTime : Int?,
    val otherGatewaysRestartTime :Int?
)
