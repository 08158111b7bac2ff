/*
 * Sends a batch of preference entries to the repository and, on Success, chains into
 * getUserPreferenceStatus with the returned transaction id. The stored userPreference therefore
 * comes from that second call, not from the post itself. ApiError and any other failure end
 * loading and raise isErrorUserPreference.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePost
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePostRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import kotlinx.coroutines.launch

internal fun ScamShieldCallDetailViewModel.postUserPreference(
    list: List<UserPreferencePost>, userPreference: Int
) {
    // Set before the coroutine starts so loading shows at once; the error flag is not touched
    // here, so an earlier error stays set until a later state clears it.
    updateState(ScamShieldPostPreferenceLoadingState)
    viewModelScope.launch {
        val response = scamShieldRepository.postUserPrefs(UserPreferencePostRequest(list))
        when (response) {
            is NetworkResult.Success -> {
                val transactionId = response.response.data?.transactionId
                viewModelScope.launch {
                    getUserPreferenceStatus(transactionId, userPreference)
                }
            }

            is NetworkResult.ApiError -> {
                updateState(ScamShieldPostPreferenceApiErrorState)
            }

            else -> {
                updateState(ScamShieldPostPreferenceUnknownState)
            }
        }
    }
}
