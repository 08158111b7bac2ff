package com.meldalio.tworld.inappmessages.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.feature.shared.landing.LandingPageViewModel
import com.valsaro.feature.shared.landing.LandingPageView

/**
 * Falls back to an empty mystuff incentive id when the app config or any nested field is null; toolbar and
 * bottom bar stay hidden.
 */
class MessageScreenViewNonTmoContent(
    private val nonTmoViewModel: LandingPageViewModel,
    private val viewModel: MessageScreenViewModel,
) : @Composable
()->Unit {
    @Composable
    override fun invoke() {
        LandingPageView(
            modifier = Modifier,
            viewModel = nonTmoViewModel,
            incentiveId = viewModel.getAppConfig()?.nonTmoExperience?.config?.myStuffIncentiveId ?: "",
            showTopBarTitle = false,
            showBottomBar = false,
        )
    }

}
