/*
 * Suspending extension on ConnectMapInteractor that returns connectRepository.fetchPlaces()'s
 * result as the wrapped NBL eligibility response.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLEligibilityResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getNBLUserEligibility(): NetworkResult<BaseResponse<GetNBLEligibilityResponse?>> {
    // Unlike getNBLDirectUserEligibility, the payload arrives inside BaseResponse and may itself
    // be null.
    return connectRepository.fetchPlaces()
}
