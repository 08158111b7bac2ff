package com.garnolia.discover.ui

import com.meldalio.tworld.feature.discoverinterface.models.reaction.ReactionResponse
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * Snackbar action for unknown errors. result must be an UnknownError, or the cast throws
 * ClassCastException.
 */
internal class UnknownErrorRetryAction(
    private val viewModel: HomeScreenViewModel,
    private val result: NetworkResult<ReactionResponse>,
) : () -> Unit {
    override fun invoke() {
        // This retry reloads the whole home content instead of repeating the single action
        // request.
        viewModel.loadHomeContent()
        viewModel.logInteraction(
            BaseImpressionInfo(
                pageTitle = "tuesdays",
                incentiveName = viewModel.incentiveName,
                ruleName = viewModel.ruleName,
                rewardPartner = viewModel.rewardPartner,
                clicktext = "${(result as NetworkResult.UnknownError).throwable}",
                moduleName = "error_retry_button",
                moduleType = "button",
                rewardStatus = viewModel.rewardStatus,
                rewardType = viewModel.rewardType,
                error_type = "unknown_error",
            ),
        )
    }
}
