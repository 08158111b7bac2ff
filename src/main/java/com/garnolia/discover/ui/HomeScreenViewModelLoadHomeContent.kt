/*
 * Fetches the discover home list and turns each NetworkResult variant into snackbars, state
 * changes and analytics. Every branch first sets globalInfo to true and calls clearHomeModel. The
 * two success branches hand the response, cast to HomeModel, to applyHomeModel. The error branches
 * show a snackbar whose click runs a matching action, then log an impression tagged with the error
 * type. Four specific API error codes first patch the stored user profile through
 * authServiceProvider and then show a profile-specific snackbar.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.EligibilityProfile
import com.pelvimex.userprofileinterface.model.ExecutionResults
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.ServiceProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.model.models.home.HomeModel
import kotlinx.coroutines.flow.update

/**
 * A suspend extension, so the network call can suspend without blocking; results reach the screen
 * only through state, snackbars and analytics.
 */
internal suspend fun HomeScreenViewModel.loadHomeContentBody() {
    when (val result = bffApiClient.getDiscoverHomeList()) {
        is NetworkResult.Success -> {
            globalInfo.setValue(true)
            clearHomeModel()
            // The cast throws ClassCastException if the response is not a HomeModel; only this
            // plain Success branch also asks radarTracker to track the user's location.
            applyHomeModel(result.response as HomeModel)
            radarTracker.trackUserLocation()
        }

        is NetworkResult.CustomSuccess -> {
            globalInfo.setValue(true)
            clearHomeModel()
            // The response is applied only when the state holds no home model at this point;
            // otherwise the current model stays and only transient state is cleared.
            if (mutableHomeState.value.homeModel == null) {
                applyHomeModel(result.response as HomeModel)
            } else {
                clearTransientState()
            }
        }

        is NetworkResult.NetworkError -> {
            globalInfo.setValue(true)
            clearHomeModel()
            showLocalizedSnackbar(errorSnackbarHelper.getConnectionErrorMessage()) {
                networkErrorAction(result)
            }
            // Network errors log only the error message and the network_error type, with no error
            // code.
            logImpression(
                BaseImpressionInfo(
                    pageName = "tuesdays",
                    incentiveName = getIncentiveName(),
                    ruleName = getRuleName(),
                    rewardPartner = getRewardPartner(),
                    rewardStatus = getRewardStatus(),
                    rewardType = getRewardType(),
                    errorMessage = result.error.message,
                    errorType = "network_error"
                )
            )
        }

        is NetworkResult.ApiError -> {
            globalInfo.setValue(true)
            clearHomeModel()
            val error = result.error
            // error may be null, so errorCode may be null; the impression below then records the
            // string "null" through toString().
            val errorCode = error?.code
            // Only these four exact codes take the profile path; any other code, including null,
            // falls through to the generic error snackbar.
            val shouldResolveProfile = errorCode == "BFF_TUESDAY_ERR_20002" ||
                errorCode == "BFF_TUESDAY_ERR_20001" ||
                errorCode == "BFF_TUESDAY_ERR_20003" ||
                errorCode == "BFF_TUESDAY_ERR_30000"

            if (shouldResolveProfile) {
                var currentProfile = authServiceProvider.getUserProfileData()
                // Keeps the stored eligibility list when there is one; otherwise a user with no
                // profile data gets a single EligibilityProfile("TUESDAYS", false).
                val eligibilityProfile = currentProfile?.profile?.serviceProfile?.eligibilityProfile
                    ?: arrayListOf(EligibilityProfile("TUESDAYS", false))
                val updatedProfile = Profile(
                    serviceProfile = ServiceProfile(
                        eligibilityProfile = eligibilityProfile
                    )
                )
                val existingProfile = currentProfile?.profile
                // With no stored data, a new UserProfileData wraps updatedProfile; with data but
                // no profile, updatedProfile is attached; a stored profile is left as it is.
                if (currentProfile == null) {
                    currentProfile = UserProfileData(ExecutionResults(), updatedProfile)
                } else if (existingProfile == null) {
                    currentProfile.profile = updatedProfile
                } else {
                    // An existing profile keeps its own service profile
                    existingProfile.serviceProfile = existingProfile.serviceProfile
                }
                // Writes the profile back on every pass through this path, even when it was not
                // changed.
                authServiceProvider.setUserProfileData(currentProfile)
                // Title and description are resolved from numeric string ids through
                // languageService.
                showSnackbar(
                    title = languageService.getFormattedString(2132021999),
                    description = languageService.getFormattedString(2132021998),
                    onClick = { profileErrorAction(result) }
                )
            } else {
                val errorMessage = errorSnackbarHelper.getErrorMessage(error)
                showLocalizedSnackbar(errorMessage) {
                    apiErrorAction()
                }
            }

            logImpression(
                BaseImpressionInfo(
                    pageName = "tuesdays",
                    incentiveName = getIncentiveName(),
                    ruleName = getRuleName(),
                    rewardPartner = getRewardPartner(),
                    rewardStatus = getRewardStatus(),
                    rewardType = getRewardType(),
                    errorCode = errorCode.toString(),
                    errorMessage = error?.message,
                    errorType = "api_error"
                )
            )

            // Only the API error branch changes mutableHomeState here: it stops loading and stores
            // the error object.
            mutableHomeState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = error
                )
            }
        }

        is NetworkResult.UnknownError -> {
            globalInfo.setValue(true)
            clearHomeModel()
            showLocalizedSnackbar(errorSnackbarHelper.getDefaultErrorMessage()) {
                unknownErrorAction(result)
            }
            // Unknown errors log the throwable's toString() as the message, since there is no
            // error object.
            logImpression(
                BaseImpressionInfo(
                    pageName = "tuesdays",
                    incentiveName = getIncentiveName(),
                    ruleName = getRuleName(),
                    rewardPartner = getRewardPartner(),
                    rewardStatus = getRewardStatus(),
                    rewardType = getRewardType(),
                    errorMessage = result.throwable.toString(),
                    errorType = "unknown_error"
                )
            )
        }
    }
}
