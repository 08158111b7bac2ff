/*
 * Fetches user preferences, finds the one for the call's caller number and writes its disposition
 * into UI state. When there is no match and more pages are reported, it runs again. Failures set
 * isErrorUserPreference.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.launch

internal suspend fun ScamShieldCallDetailViewModel.getUserPreference(page: Int) {
    when (val response = scamShieldRepository.getUserPrefs()) {
        is NetworkResult.Success -> {
            userPreference =
                response.response.data?.userPreferences?.find { preference ->
                    preference.callerNumber == callDetail.value.callerNumber
                }
            // A match hides isVisible and stores its userPrefId in lookupNumber. Without a match,
            // isVisible follows morePages, which is false when data is null.
            if (userPreference != null) {
                lookupNumber = userPreference?.userPrefId ?: ""
                isVisible.value = false
            } else {
                isVisible.value = response.response.data?.morePages == true
            }

            // If several preferences match the number, the last one's disposition wins.
            response.response.data?.userPreferences?.forEach { preference ->
                if (preference.callerNumber == callDetail.value.callerNumber) {
                    updateState {
                        it.copy(
                            userPreference = preference.preferenceDisposition
                        )
                    }
                }
            }
            if (isVisible.value == true) {
                // The follow-up call runs in a new coroutine, so this call returns without waiting
                // for it.
                viewModelScope.launch {
                    getUserPreference(page + 1)
                }
            }
        }

        is NetworkResult.ApiError -> updateState {
            it.copy(
                isErrorUserPreference = true
            )
        }

        else -> updateState {
            it.copy(
                isErrorUserPreference = true
            )
        }
    }
}
