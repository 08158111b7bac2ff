/*
 * Pairs a LocalWaitTime with a RemoteWaitTime, both required and non-null.
 */
package com.meldalio.tworld.cmsinterface.data

data class NetworkChange(
    val localWaitTime: LocalWaitTime,
    val remoteWaitTime: RemoteWaitTime
)
