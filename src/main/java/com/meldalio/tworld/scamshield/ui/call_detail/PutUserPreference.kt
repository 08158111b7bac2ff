/*
 * Replaces the preference for lookupNumber with one value and records the outcome in the call
 * detail state. Success and a 204 code both store userPreference and clear the error flag through
 * two states that change the same fields. Everything else, ApiError included, raises the error
 * flag and keeps the old preference.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferenceItem
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePutRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import kotlinx.coroutines.launch

internal fun ScamShieldCallDetailViewModel.putUserPreference(userPreference: Int) {
    updateState(ScamShieldPutPreferenceLoadingState)
    viewModelScope.launch {
        val response = scamShieldRepository.putUserPrefs(
            lookupNumber, UserPreferencePutRequest(
                UserPreferenceItem(userPreference)
            )
        )
        when {
            // Checked first, so a Success whose code is 204 takes this branch and not the 204 one.
            response is NetworkResult.Success<*> -> {
                updateState(ScamShieldPutPreferenceSuccessState(userPreference))
            }

            // 204 No Content is treated as a successful update
            response.code() == 204 -> {
                updateState(ScamShieldPutPreferenceNoContentState(userPreference))
            }

            else -> {
                updateState(ScamShieldPutPreferenceErrorState)
            }
        }
    }
}
