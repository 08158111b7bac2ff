/*
 * Pairs a local and a remote restart time, and neither may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class RestartGateway(
    val localRestartTime : LocalRestartTime,
    val remoteRestartTime : RemoteRestartTime
)
