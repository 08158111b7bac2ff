/*
 * Loads offer details for an incentive and turns each network result into UI state, analytics and
 * a snackbar. On success it hides the snackbar, stores the detail and logs screen impressions.
 * Each failure branch tracks an error view, logs a debug error against the details endpoint, and
 * shows a snackbar whose retry action comes from the matching offerDetailsRetryOn factory. Every
 * branch that touches isErrorState sets it to false, so errors reach the user through the snackbar
 * rather than an error state.
 */
package com.meldalio.tworld.rewards.offer

import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFAPIError
import com.meldalio.tworld.rewards.analytics.logRedemptionOfferScreenImpression
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.net.HttpURLConnection

/**
 * Fetches the offer details and updates the UI state, or reports the error and
 * shows a snackbar that lets the user retry.
 */
internal suspend fun RedemptionViewModel.loadOfferDetails(incentiveId: String) {
    // Any result subtype other than the four handled here only clears the error flag, with no
    // logging or snackbar.
    when (val result = offerApiClient.getOfferDetails(incentiveId)) {
        is NetworkResult.Success -> {
            hideSnackbar()
            uiStateFlow.update {
                // offerDetail becomes null when the response or its data is missing; the error flag
                // is cleared either way.
                it.copy(
                    isErrorState = false,
                    offerDetail = result.response?.data
                )
            }
            logRedemptionOfferScreenImpression(
                this,
                incentiveName,
                ruleName,
                reward,
                analyticsScreenName,
                if (rewardType == "PRIZE") {
                    // For PRIZE rewards, the screen name follows the status: CLAIMED gives the
                    // redeem screen, REDEEMED gives the success screen, and any other status gives
                    // the generic prize name. Non-prize rewards always use Offer Impressions.
                    if (rewardStatus == OfferStates.CLAIMED.state) {
                        "Prize Redeem Screen"
                    } else if (rewardStatus == OfferStates.REDEEMED.state) {
                        "Prize Redemption Successful Screen"
                    } else {
                        "Prize Redeem"
                    }
                } else {
                    "Offer Impressions"
                },
            )

            trackRedemptionScreenImpression()
        }

        is NetworkResult.ApiError -> {
            trackErrorView(result.error?.code)
            logDebugError(
                result.error,
                "tuesday/auth/incentive/reward/{incentive_id}/details"
            )
            hideSnackbar()
            Timber.e("Network result offer api error: ${result.error?.code},message:${result.error?.message}")
            uiStateFlow.update {
                // A null error code becomes an empty string in the BFFAPIError.
                it.copy(
                    isErrorState = false,
                    errorMessage = BFFAPIError(result.error?.code ?: "")
                )
            }
            showSnackbar(
                errorSnackbarHelper.getErrorMessage(result.error),
                offerDetailsRetryOnApiError(incentiveId)
            )
        }

        is NetworkResult.NetworkError -> {
            // No server error exists for a network failure, so a synthetic ErrorResponse with
            // HTTP_UNAVAILABLE and code TMT-60000 is built for tracking and the debug log.
            trackErrorView("TMT-60000")
            logDebugError(
                ErrorResponse(
                    HttpURLConnection.HTTP_UNAVAILABLE,
                    "TMT-60000",
                    errorSnackbarHelper.getConnectionErrorMessage()
                ), "tuesday/auth/incentive/reward/{incentive_id}/details"
            )
            Timber.Forest.tag("Offer").e(
                "Network result offer network error ${result.error}, exception:  ${result.error.stackTraceToString()}"
            )
            // Unlike the other failure branches, this branch neither hides the current snackbar
            // nor updates uiStateFlow before showing its snackbar.
            showSnackbar(
                errorSnackbarHelper.getConnectionErrorMessage(),
                offerDetailsRetryOnNetworkError(incentiveId)
            )
        }

        is NetworkResult.UnknownError -> {
            // Unknown failures likewise use a synthetic HTTP_BAD_GATEWAY response with code
            // TMT-60002 and the default error message.
            trackErrorView("TMT-60002")
            logDebugError(
                ErrorResponse(
                    HttpURLConnection.HTTP_BAD_GATEWAY,
                    "TMT-60002",
                    errorSnackbarHelper.getDefaultErrorMessage()
                ), "tuesday/auth/incentive/reward/{incentive_id}/details"
            )
            uiStateFlow.update { it.copy(isErrorState = false) }
            showSnackbar(
                errorSnackbarHelper.getDefaultErrorMessage(),
                offerDetailsRetryOnUnknownError(incentiveId)
            )
        }

        else -> {
            uiStateFlow.update { it.copy(isErrorState = false) }
        }
    }
}
