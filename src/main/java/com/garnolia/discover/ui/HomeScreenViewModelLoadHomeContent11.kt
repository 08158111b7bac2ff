package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.models.home.HomeModel

/**
 * Retry action for a network error. result must be NetworkResult.NetworkError, otherwise the cast
 * in invoke throws ClassCastException.
 */
class HomeScreenViewModelLoadHomeContent11(
    private val viewModel: HomeScreenViewModel,
    private val result: NetworkResult<HomeModel>
) : Function0<Unit> {
    override fun invoke() {
        // The reload starts before logging. The logged message is from the failed attempt, not
        // from this retry.
        viewModel.loadHomeContent()
        viewModel.logInteraction(
            info = BaseImpressionInfo(
                screenName = "tuesdays",
                promotionName = viewModel.getIncentiveName(),
                campaignName = viewModel.getRuleName(),
                promotionPartner = viewModel.getRewardPartner(),
                actionText = (result as NetworkResult.NetworkError).error.message,
                uniqueId = "error_retry_button",
                clickType = "button",
                state = viewModel.getRewardStatus(),
                rewardType = viewModel.getRewardType(),
                journeyType = "network_error"
            )
        )
    }

}
