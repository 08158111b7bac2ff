/*
 * Turns scam blocking off through the repository and maps the returned NetworkResult onto landing
 * page state with the Disable reducers.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun ScamShieldLandingPageViewModel.disableScamBlock() {
    updateState(DisableLoadingState)
    val response = scamShieldRepository.getScamDisableFeatureData()
    when (response) {
        is NetworkResult.Success -> {
            // A Success with a code other than 200 applies no reducer, leaving the state that
            // DisableLoadingState produced.
            if (response.response.code == 200) {
                updateState(DisableSuccessState)
            }
        }
        is NetworkResult.ApiError -> {
            updateState(DisableApiErrorState)
        }
        is NetworkResult.UnknownError -> {
            updateState(DisableUnknownErrorState)
        }
        else -> {
            updateState(DisableFallbackState)
        }
    }
}
