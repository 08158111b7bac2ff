/*
 * Suspending extension on ConnectMapInteractor that takes no arguments and returns
 * connectRepository.fetchUserProfile()'s result as its NBL lines response.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getNBLLines(): NetworkResult<BaseResponse<GetNBLLinesResponse?>> {
    // Nothing is mapped or caught here, so the caller sees exactly what the repository returns.
    return connectRepository.fetchUserProfile()
}
