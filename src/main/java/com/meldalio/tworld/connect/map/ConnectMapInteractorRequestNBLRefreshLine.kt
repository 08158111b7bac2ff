/*
 * Forwards a line id to the connect repository and returns its body-less NetworkResult.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.requestNBLRefreshLine(lineId: String): NetworkResult<Void> {
    return connectRepository.fetchWatchSettings(lineId)
}
