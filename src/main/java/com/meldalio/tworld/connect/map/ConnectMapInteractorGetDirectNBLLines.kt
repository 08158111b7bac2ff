/*
 * Returns the NetworkResult of connectRepository.fetchOffers as is, so any error handling falls to
 * the caller.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun getDirectNBLLines(interactor: ConnectMapInteractor): NetworkResult<GetNBLLinesResponse> =
    interactor.connectRepository.fetchOffers()
