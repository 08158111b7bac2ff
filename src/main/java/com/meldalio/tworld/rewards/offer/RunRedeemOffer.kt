/*
 * Calls offerApiClient.redeemOffer once and branches on which NetworkResult subtype comes back.
 * Unknown and network failures build a local ErrorResponse with a fixed code and status, log it,
 * and show a snackbar whose action retries through redeemOffer. Success stores the response data
 * in uiStateFlow, logs analytics and calls copyCodeAndNavigate. API errors are logged and passed
 * to handleRedeemError. Every branch except ApiError sets progressVisibility to false here.
 */
package com.meldalio.tworld.rewards.offer

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.rewards.analytics.logApptentiveForRedeem
import com.meldalio.tworld.rewards.analytics.logPrimaryButtonClick
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Redeems an offer by sending a request to
 * the offer API.
 *
 * @param incentiveId ID of incentive
 * @param context Android context for UI operations
 */
suspend fun RedemptionViewModel.runRedeemOffer(
    incentiveId: String,
    context: Context
) {
    // Binding response in the when subject lets each branch read its smart-cast fields, such as
    // error or response.
    when (
        val response = offerApiClient.redeemOffer(
            incentiveId = incentiveId
        )
    ) {
        is NetworkResult.UnknownError -> {
            uiStateFlow.update {
                it.copy(progressVisibility = false)
            }
            trackErrorView(errorCode = "TMT-60002")
            // No server body exists for this case, so a 502 ErrorResponse with the default message
            // is built locally and sent to the same debug log used for API errors.
            val genericErrorResponse = ErrorResponse(
                502,
                "TMT-60002",
                errorSnackbarHelper.getDefaultErrorMessage()
            )
            logDebugError(
                errorResponse = genericErrorResponse,
                endPoint = "tuesday/auth/incentive/offer/redeem"
            )
            // The lambda runs only if the user taps the snackbar action. It calls redeemOffer
            // again with the same context and incentiveId, then logs the interaction and the retry
            // with the matching code and status.
            showSnackbar(errorSnackbarHelper.getDefaultErrorMessage()) {
                redeemOffer(context, incentiveId)
                logErrorInteraction(
                    error = "TMT-60002"
                )
                logErrorRetry(
                    error = "TMT-60002",
                    errorMessage = errorSnackbarHelper.getDefaultErrorMessage(),
                    statusCode = 502
                )
            }
        }
        is NetworkResult.NetworkError -> {
            trackErrorView(errorCode = "TMT-60000")
            // Mirrors the unknown-error branch, but uses 503, code TMT-60000 and the connection
            // message instead of the default one.
            val genericErrorResponse = ErrorResponse(
                503,
                "TMT-60000",
                errorSnackbarHelper.getConnectionErrorMessage()
            )
            logDebugError(
                errorResponse = genericErrorResponse,
                endPoint = "tuesday/auth/incentive/offer/redeem"
            )
            uiStateFlow.update {
                it.copy(progressVisibility = false)
            }
            Timber.tag("Offer").e(
                "Network result redeem network error ${response.error}, exception:  ${response.error.stackTraceToString()}"
            )
            // errorVisible is false after a network failure and is set to true only by the Success
            // branch.
            errorVisible.value = false
            showSnackbar(errorSnackbarHelper.getConnectionErrorMessage()) {
                redeemOffer(context, incentiveId)
                logErrorInteraction(
                    error = "TMT-60000"
                )
                // logErrorRetry is launched in viewModelScope on Dispatchers.Default, so it runs
                // after the lambda returns and is cancelled if the scope ends.
                viewModelScope.launch(Dispatchers.Default) {
                    logErrorRetry(
                        error = "TMT-60000",
                        errorMessage = errorSnackbarHelper.getConnectionErrorMessage(),
                        statusCode = 503
                    )
                }
            }
        }
        is NetworkResult.Success -> {
            hideSnackbar()
            errorVisible.value = true
            uiStateFlow.update {
                // offerRedeemResponse can be null when the body or its data is missing. It is
                // stored in the state unchanged.
                it.copy(
                    progressVisibility = false,
                    showOfferDetailComposable = true,
                    offerRedeemResponse = response.response?.data
                )
            }
            logPrimaryButtonClick(
                title = primaryActionTitle,
                action = "redeem",
                incentiveName = incentiveName,
                ruleName = ruleName,
                reward = reward,
                categoryName = "Offer Redeem",
                moduleName = "Deal Detail"
            )
            // The ui state already holds the redeem response before this call.
            copyCodeAndNavigate(context)
            logApptentiveForRedeem(incentiveName)
        }
        is NetworkResult.ApiError -> {
            // error is nullable, so trackErrorView and the log line may receive null for the code
            // and message.
            val error = response.error
            trackErrorView(errorCode = error?.code)
            logDebugError(
                errorResponse = error,
                endPoint = "tuesday/auth/incentive/offer/redeem"
            )
            Timber.e("Network result redeem api error: ${error?.code},message:${error?.message}")
            handleRedeemError(
                error = error,
                incentiveId = incentiveId,
                context = context
            )
        }
        else -> uiStateFlow.update {
            // Any other result subtype only stops the progress indicator. No message or retry is
            // shown.
            it.copy(progressVisibility = false)
        }
    }
}
