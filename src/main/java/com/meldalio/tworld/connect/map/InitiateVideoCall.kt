/*
 * Suspending extension on ConnectMapInteractor that starts a video call by passing the
 * caller-built VideoCallInitiationRequest to kidsWatchRepository.startVideoCall.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.videocalling.VideoCallInitiationResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.initiateVideoCall(request: VideoCallInitiationRequest): NetworkResult<BaseResponse<VideoCallInitiationResponse?>> {
    // No field of the request is checked or filled in here, and the repository's NetworkResult,
    // with a possibly null initiation response, is returned unchanged.
    return kidsWatchRepository.startVideoCall(request)
}
