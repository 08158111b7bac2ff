/*
 * Sends an action id to the interaction endpoint inside the view model's coroutine scope and
 * routes the result by its NetworkResult kind. On success, the returned reaction goes to the
 * interactive or navigation callback according to its type, and then the snackbar and progress
 * indicator are dismissed. On each of the three failure kinds, progress is dismissed first. Then
 * an error snackbar is shown with a retry action built for that kind, and an impression is logged
 * with a matching error_type. API and unknown errors also call performActionReaction straight away
 * with the same arguments.
 */
package com.garnolia.discover.ui

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.models.action.Reactions
import com.garnolia.discover.network.DiscoverBFFApiClient
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import kotlinx.coroutines.launch

fun HomeScreenViewModel.handleActionReaction(
    actionId: String,
    bffApiClient: DiscoverBFFApiClient,
    dismissProgressCallback: (() -> Unit)? = null,
    showProgressCallback: (() -> Unit)? = null,
    onInteractiveReaction: ((Reactions) -> Unit)? = null,
    onNavigationReaction: ((Reactions) -> Unit)? = null,
) {
    // viewModelScope is cancelled when the view model is cleared, so a pending request and its
    // callbacks end with it.
    viewModelScope.launch {
        // The request body carries only the action id, under the key "id".
        val payload = HashMap<String, String>()
        payload["id"] = actionId

        when (val result = bffApiClient.interactionAction(payload)) {
            is NetworkResult.Success -> {
                // A missing response or reactionInfo skips both reaction callbacks, but the
                // dismiss calls below still run. A type other than "INTERACTIVE" or "NAVIGATION"
                // is ignored because the when has no else branch.
                result.response?.reactionInfo?.let { reactionInfo ->
                    when (reactionInfo.reactions.type) {
                        "INTERACTIVE" -> onInteractiveReaction?.invoke(reactionInfo.reactions)
                        "NAVIGATION" -> onNavigationReaction?.invoke(reactionInfo.reactions)
                    }
                }
                // Dismissal happens after dispatch, so a reaction callback runs while progress is
                // still showing.
                dismissSnackbar()
                dismissProgressCallback?.invoke()
            }

            is NetworkResult.NetworkError -> {
                // Network connectivity issue - show retry option
                dismissProgressCallback?.invoke()
                // The connection message is fixed and does not depend on the error's contents.
                val networkMsg = errorSnackbarHelper.getConnectionErrorMessage()
                // Unlike the API and unknown retry actions, this one receives every argument of
                // the original call, which lets it repeat the request.
                showLocalizedSnackbar(
                    networkMsg,
                    actionText = NetworkErrorRetryAction(
                        this@handleActionReaction,
                        bffApiClient,
                        actionId,
                        showProgressCallback,
                        dismissProgressCallback,
                        onInteractiveReaction,
                        onNavigationReaction,
                        result,
                    ),
                )
                // For network errors, error.message is read without a null check, while the API
                // branch uses a safe call.
                logImpression(
                    BaseImpressionInfo(
                        pageTitle = "tuesdays",
                        incentiveName = incentiveName,
                        ruleName = ruleName,
                        rewardPartner = rewardPartner,
                        clicktext = result.error.message,
                        rewardStatus = rewardStatus,
                        rewardType = rewardType,
                        error_type = "network_error",
                    ),
                )
            }

            is NetworkResult.ApiError -> {
                dismissProgressCallback?.invoke()
                // The message is derived from the API error object itself, which may be null here.
                val errorMsg = errorSnackbarHelper.getErrorMessage(result.error)
                showLocalizedSnackbar(
                    errorMsg,
                    actionText = ApiErrorRetryAction(
                        this@handleActionReaction,
                        result,
                    ),
                )
                // error_code is built by string interpolation, so a null error or code is logged
                // as the text "null".
                logImpression(
                    BaseImpressionInfo(
                        pageTitle = "tuesdays",
                        incentiveName = incentiveName,
                        ruleName = ruleName,
                        rewardPartner = rewardPartner,
                        clicktext = result.error?.message,
                        rewardStatus = rewardStatus,
                        rewardType = rewardType,
                        error_type = "api_error",
                        error_code = "${result.error?.code}",
                    ),
                )
                // This runs right after the snackbar is shown, without waiting for its retry
                // action to be tapped.
                performActionReaction(
                    bffApiClient,
                    actionId,
                    showProgressCallback,
                    dismissProgressCallback,
                    onInteractiveReaction,
                    onNavigationReaction,
                )
            }

            is NetworkResult.UnknownError -> {
                // An unknown error has no typed error to describe, so the generic default message
                // is used.
                dismissProgressCallback?.invoke()
                showLocalizedSnackbar(
                    errorSnackbarHelper.getDefaultErrorMessage(),
                    actionText = UnknownErrorRetryAction(
                        this@handleActionReaction,
                        result,
                    ),
                )
                // clicktext records throwable.toString(), which gives the exception class name
                // followed by its message.
                logImpression(
                    BaseImpressionInfo(
                        pageTitle = "tuesdays",
                        incentiveName = incentiveName,
                        ruleName = ruleName,
                        rewardPartner = rewardPartner,
                        clicktext = result.throwable.toString(),
                        rewardStatus = rewardStatus,
                        rewardType = rewardType,
                        error_type = "unknown_error",
                    ),
                )
                performActionReaction(
                    bffApiClient,
                    actionId,
                    showProgressCallback,
                    dismissProgressCallback,
                    onInteractiveReaction,
                    onNavigationReaction,
                )
            }
        }
    }
}
