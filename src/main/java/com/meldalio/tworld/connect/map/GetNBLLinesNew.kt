/*
 * Suspending extension on ConnectMapInteractor that returns connectRepository.fetchContacts()'s
 * result, typed as the newer NBL lines response.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLLinesNewResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getNBLLinesNew(): NetworkResult<BaseResponse<GetNBLLinesNewResponse?>> {
    // Returned as is, so the caller handles any null GetNBLLinesNewResponse inside BaseResponse.
    return connectRepository.fetchContacts()
}
