/*
 * Claims an incentive through the view model's offer API client and turns each NetworkResult
 * variant into UI state, analytics, debug logs or a retry snackbar. On success it clears the error
 * UI, stores the claim flag and the submitted redemption in uiStateFlow, posts an EventBus event
 * and logs the claim to Apptentive. API errors are tracked and passed to handleClaimError. Unknown
 * and network failures build a local ErrorResponse with a fixed code and HTTP status, log it, and
 * offer a snackbar whose action calls claimOffer again with the same arguments.
 */
package com.meldalio.tworld.rewards.offer

import com.meldalio.tworld.rewards.analytics.logApptentiveForClaim
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Represents a claim offer lambda.
 *
 * @property viewModel The [RedemptionViewModel] instance.
 * @property incentiveId The ID of the incentive to be claimed.
 * @property isOfferChoice Indicates whether the offer is choice-based.
 */
internal class ClaimOfferLambda(
    private val viewModel: RedemptionViewModel,
    private val incentiveId: String,
    private val isOfferChoice: Boolean,
) {
    /**
     * Suspends until claimOffer returns. Every branch except ApiError sets isLoading to false
     * here; the ApiError branch leaves uiStateFlow to handleClaimError.
     */
    suspend operator fun invoke() {
        val result = viewModel.offerApiClient.claimOffer(incentiveId)
        when (result) {
            is NetworkResult.Success -> {
                viewModel.errorVisible.value = false
                viewModel.hideSnackbar()
                // isClaimed copies isOfferChoice, so a successful claim of a non-choice offer is
                // stored with isClaimed false.
                viewModel.uiStateFlow.update {
                    it.copy(
                        isLoading = false,
                        isClaimed = isOfferChoice,
                        redemptionSubmitted = result.response?.data
                    )
                }
                // Posts a plain String on the default bus, so only subscribers that accept String
                // events receive it.
                EventBus.getDefault().post("item_added_in_my_stuff")

                logApptentiveForClaim(viewModel, viewModel.getIncentiveName())
            }

            is NetworkResult.ApiError -> {
                val response = result.error
                val code = response?.code
                viewModel.trackErrorView(code)
                viewModel.logDebugError(response, "tuesday/auth/incentive/offer/claim")

                Timber.d("Network result claim api error: ${response?.code},message:${response?.message}")
                viewModel.handleClaimError(response, incentiveId, isOfferChoice)
            }

            is NetworkResult.UnknownError -> {
                viewModel.uiStateFlow.update {
                    it.copy(isLoading = false)
                }
                viewModel.trackErrorView("TMT-60002")
                // There is no server response here, so code TMT-60002 and status 502 are built
                // locally; the retry action logs the same pair.
                val resp = ErrorResponse(
                    httpCode = 502,
                    code = "TMT-60002",
                    message = viewModel.errorSnackbarHelper.getDefaultErrorMessage(),
                )
                viewModel.logDebugError(resp, "tuesday/auth/incentive/offer/claim")

                val message = viewModel.errorSnackbarHelper.getDefaultErrorMessage()

                // The action runs only if the user taps it. It re-issues the claim, then logs the
                // interaction and the retry with the same code, message and status.
                viewModel.showSnackbar(message) {
                    viewModel.claimOffer(incentiveId, isOfferChoice)
                    viewModel.logErrorInteraction(resp.code)
                    viewModel.logErrorRetry(
                        resp.code,
                        viewModel.errorSnackbarHelper.getDefaultErrorMessage(),
                        resp.httpCode
                    )
                }
            }

            is NetworkResult.NetworkError -> {
                viewModel.trackErrorView("TMT-60000")
                val e = result.error
                // Timber.tag applies only to the next log call, so the Offer tag goes on the
                // Timber.d below.
                Timber.tag("Offer")
                Timber.d("Network result claim network error $e, exception:  ${e.stackTraceToString()}")
                viewModel.uiStateFlow.update {
                    it.copy(isLoading = false)
                }
                val resp = ErrorResponse(
                    httpCode = 503,
                    code = "TMT-60000",
                    message = viewModel.errorSnackbarHelper.getConnectionErrorMessage()
                )

                viewModel.logDebugError(resp, "tuesday/auth/incentive/offer/claim")

                val message = viewModel.errorSnackbarHelper.getConnectionErrorMessage()

                viewModel.showSnackbar(message) {
                    viewModel.claimOffer(incentiveId, isOfferChoice)
                    viewModel.logErrorInteraction(resp.code)
                    // Unlike the UnknownError branch, the retry log is launched on the IO
                    // dispatcher rather than called inline.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        val msg = viewModel.errorSnackbarHelper.getConnectionErrorMessage()
                        viewModel.logErrorRetry(resp.code, msg, resp.httpCode)
                    }
                }
            }

            else -> viewModel.uiStateFlow.update {
                // Any other NetworkResult variant only clears the loading flag, with no snackbar
                // or logging.
                it.copy(isLoading = false)
            }
        }
    }
}
