package com.garnolia.discover.ui

import com.meldalio.tworld.feature.discoverinterface.models.reaction.ReactionResponse
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

/**
 * Snackbar action for API errors. A tap only logs the interaction. result must be an ApiError, or
 * the cast throws ClassCastException.
 */
internal class ApiErrorRetryAction(
    private val viewModel: HomeScreenViewModel,
    private val result: NetworkResult<ReactionResponse>,
) : () -> Unit {
    override fun invoke() {
        // error_code is passed as the raw nullable code here. The impression log stringifies it
        // instead.
        viewModel.logInteraction(
            BaseImpressionInfo(
                pageTitle = "tuesdays",
                incentiveName = viewModel.incentiveName,
                ruleName = viewModel.ruleName,
                rewardPartner = viewModel.rewardPartner,
                clicktext = (result as NetworkResult.ApiError).error?.message,
                moduleName = "error_retry_button",
                moduleType = "button",
                rewardStatus = viewModel.rewardStatus,
                rewardType = viewModel.rewardType,
                error_type = "api_error",
                error_code = result.error?.code,
            ),
        )
    }
}
