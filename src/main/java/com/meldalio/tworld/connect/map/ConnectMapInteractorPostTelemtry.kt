/*
 * Sends a raw OkHttp request body through the connect repository's upload call and returns its
 * untyped BaseResponse result.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import okhttp3.RequestBody

suspend fun ConnectMapInteractor.postTelemtry(
    postTelemetryRequest: RequestBody
): NetworkResult<BaseResponse<Any>> {
    return connectRepository.uploadProfilePhoto(postTelemetryRequest)
}
