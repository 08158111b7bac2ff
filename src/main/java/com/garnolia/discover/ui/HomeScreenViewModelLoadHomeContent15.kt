package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.models.home.HomeModel

/**
 * Retry action for an unknown error. result must be NetworkResult.UnknownError, otherwise the cast
 * throws ClassCastException.
 */
class HomeScreenViewModelLoadHomeContent15(
    private val viewModel: HomeScreenViewModel,
    private val result: NetworkResult<HomeModel>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadHomeContent()
        viewModel.logInteraction(
            info = BaseImpressionInfo(
                screenName = "tuesdays",
                promotionName = viewModel.getIncentiveName(),
                campaignName = viewModel.getRuleName(),
                promotionPartner = viewModel.getRewardPartner(),
                actionText = (result as NetworkResult.UnknownError).throwable.toString(),
                uniqueId = "error_retry_button",
                clickType = "button",
                state = viewModel.getRewardStatus(),
                rewardType = viewModel.getRewardType(),
                journeyType = "unknown_error"
            )
        )
    }

}
