/*
 * Suspending extension on ConnectMapInteractor that gets a device's school-mode hardware status
 * through connectRepository.fetchFamilyMembers.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.HardwareEnabledResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.getSchoolModeHardwareStatus(deviceId: String): NetworkResult<BaseResponse<HardwareEnabledResponse?>> {
    // The device id is not checked here, and the result, whose HardwareEnabledResponse may be
    // null, is returned as is.
    return connectRepository.fetchFamilyMembers(deviceId)

}
