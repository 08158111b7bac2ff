/*
 * Registers the device for notifications by forwarding the request body to the connect repository
 * and returning its untyped BaseResponse inside a NetworkResult.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.registerDeviceForNotification(
    requestBody: RegisterDeviceRequestBody
): NetworkResult<BaseResponse<Any>> {
    return connectRepository.registerDeviceForNotifications(requestBody)
}
