/*
 * Suspending extension on ConnectMapInteractor that returns connectRepository.fetchAppConfig()'s
 * result, typed as the direct-user NBL eligibility response without a BaseResponse wrapper.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.nbl.GetNBLEligibilityResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getNBLDirectUserEligibility(): NetworkResult<GetNBLEligibilityResponse?> {
    return connectRepository.fetchAppConfig()
}
