/*
 * Checks a preference transaction's status with the repository and folds the result into the call
 * detail state; only a Success stores userPreference, while every other result raises the error
 * flag.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun ScamShieldCallDetailViewModel.getUserPreferenceStatus(
    transactionId: String?, userPreference: Int
) {
    // The `!!` makes a non-null transactionId a precondition; a null throws before any request is
    // sent.
    val response = scamShieldRepository.getUserPrefStatus(transactionId!!)
    when (response) {
        is NetworkResult.Success -> {
            updateState(ScamShieldUserPreferenceSuccessState(userPreference))
        }

        is NetworkResult.ApiError -> {
            updateState(ScamShieldUserPreferenceApiErrorState)
        }

        else -> {
            updateState(ScamShieldUserPreferenceUnknownState)
        }
    }
}
