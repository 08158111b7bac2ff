package com.garnolia.discover.ui

import com.meldalio.tworld.feature.discoverinterface.models.reaction.ReactionResponse
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.models.action.Reactions
import com.garnolia.discover.network.DiscoverBFFApiClient

/**
 * Retry handler for the network-error snackbar. It holds everything needed to repeat the action
 * request. result must be a NetworkError, or the cast in invoke throws ClassCastException.
 */
internal class NetworkErrorRetryAction(
    private val viewModel: HomeScreenViewModel,
    private val bffApiClient: DiscoverBFFApiClient,
    private val actionId: String,
    private val showProgressCallback: (() -> Unit)?,
    private val dismissProgressCallback: (() -> Unit)?,
    private val onInteractiveReaction: ((Reactions) -> Unit)?,
    private val onNavigationReaction: ((Reactions) -> Unit)?,
    private val result: NetworkResult<ReactionResponse>,
) : () -> Unit {
    override fun invoke() {
        viewModel.performActionReaction(
            bffApiClient,
            actionId,
            showProgressCallback,
            dismissProgressCallback,
            onInteractiveReaction,
            onNavigationReaction,
        )
        // The tap is logged only after performActionReaction has been called. It reports the
        // message of the original network error.
        viewModel.logInteraction(
            BaseImpressionInfo(
                pageTitle = "tuesdays",
                incentiveName = viewModel.incentiveName,
                ruleName = viewModel.ruleName,
                rewardPartner = viewModel.rewardPartner,
                clicktext = (result as NetworkResult.NetworkError).error.message,
                moduleName = "error_retry_button",
                moduleType = "button",
                rewardStatus = viewModel.rewardStatus,
                rewardType = viewModel.rewardType,
                error_type = "network_error",
            ),
        )
    }
}
