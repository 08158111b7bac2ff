/*
 * Turns scam blocking on by sending a ScamBlockEnableData request through the repository, then
 * maps the returned NetworkResult onto landing page state with the Enable reducers.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun ScamShieldLandingPageViewModel.enableScamBlock() {
    // The request pairs the fixed "SCAM_BLK" value with whatever searchQueryState holds at call
    // time.
    val scamEnableData = ScamBlockEnableData(
        "SCAM_BLK",
        searchQueryState.value
    )
    val response = scamShieldRepository.getScamEnableFeatureData(scamEnableData)
    when (response) {
        is NetworkResult.Success -> {
            // A Success with a code other than 200 leaves the state untouched.
            if (response.response.code == 200) {
                updateState(EnableSuccessState)
            }
        }
        is NetworkResult.ApiError -> {
            updateState(EnableApiErrorState)
        }
        is NetworkResult.UnknownError -> {
            updateState(EnableUnknownErrorState)
        }
        else -> {
            updateState(EnableFallbackState)
        }
    }
}
