package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.models.home.HomeModel

/**
 * Action for an API error. result must be NetworkResult.ApiError, otherwise the cast throws
 * ClassCastException.
 */
class HomeScreenViewModelLoadHomeContent12(
    private val viewModel: HomeScreenViewModel,
    private val result: NetworkResult<HomeModel>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dismissSnackbar()
        viewModel.navigationManager.navigateToRoute("ineligibleUser?parameters={parameters}")
        viewModel.logInteraction(
            info = BaseImpressionInfo(
                screenName = "tuesdays",
                promotionName = viewModel.getIncentiveName(),
                campaignName = viewModel.getRuleName(),
                promotionPartner = viewModel.getRewardPartner(),
                actionText = (result as NetworkResult.ApiError).error?.message,
                uniqueId = "learn_more",
                clickType = "button",
                state = viewModel.getRewardStatus(),
                rewardType = viewModel.getRewardType(),
                journeyType = "api_error".toString(),
                placementIndex = result.error?.code.toString()
            )
        )
    }

}
