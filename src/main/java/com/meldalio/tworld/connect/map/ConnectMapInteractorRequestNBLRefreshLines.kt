/*
 * Calls the connect repository's group-status fetch with no arguments and returns its body-less
 * NetworkResult.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.requestNBLRefreshLines(): NetworkResult<Void> {
    return connectRepository.fetchGroupStatus()
}
