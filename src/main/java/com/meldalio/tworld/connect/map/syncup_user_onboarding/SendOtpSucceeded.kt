package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.syuncup_user.GenerateOTPResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal class SendOtpSucceeded(
    private val result: NetworkResult<BaseResponse<GenerateOTPResponse>>,
) : (CreateUserProfileUIState) -> CreateUserProfileUIState {
    override fun invoke(state: CreateUserProfileUIState): CreateUserProfileUIState {
        // Only valid for a Success result; any other NetworkResult throws ClassCastException. When
        // data is null, otpCode is empty.
        return state.copy(
            isLoading = false,
            otpCode = (result as NetworkResult.Success).response.data?.code?.toString().orEmpty()
        )
    }
}
