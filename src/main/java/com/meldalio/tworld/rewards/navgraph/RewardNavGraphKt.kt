package com.meldalio.tworld.rewards.navgraph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.rewards.offer.components.redemptionOfferScreen
import com.meldalio.tworld.rewards.prize.affidavit.RedemptionAffidavitViewModel
import com.meldalio.tworld.rewards.prize.affidavit.redemptionAffidavit
import com.meldalio.tworld.rewards.prize.form.PrizeForm
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.ui.common.setStatusBarColor

fun NavGraphBuilder.addRewardGraph() {
    // Nested graph reached through "NavGraphRouteOffer"; it opens on deal detail.
    navigation(
        startDestination = NavigationBase.dealDetail.destination,
        route = "NavGraphRouteOffer"
    ) {
        addTlifeComposable(
            route = NavigationBase.dealDetail.destination,
        ) {
            val viewModel = hiltViewModel<RedemptionViewModel>()
            // Passes null when the entry has no arguments or no "parameters" key.
            redemptionOfferScreen(it.arguments?.getString("parameters"), viewModel)
        }

        addTlifeComposable(
            route = NavigationBase.claim.destination,
        ) {
            // hiltViewModel is scoped to this back stack entry, so claim gets its own
            // RedemptionViewModel, separate from deal detail's.
            val viewModel = hiltViewModel<RedemptionViewModel>()
            redemptionOfferScreen(it.arguments?.getString("parameters"), viewModel)
        }

        addTlifeComposable(
            route = NavigationBase.affidavit.destination,
        ) {
            val viewModel = hiltViewModel<RedemptionAffidavitViewModel>()
            // Only the affidavit and prize routes set the status bar colour here.
            setStatusBarColor(TMOTheme.colorScheme.background.primary)
            redemptionAffidavit(viewModel, it.arguments?.getString("parameters"))
        }

        addTlifeComposable(
            route = NavigationBase.prize.destination,
        ) {
            setStatusBarColor(TMOTheme.colorScheme.background.primary)
            PrizeForm(it.arguments?.getString("parameters"))
        }

    }
}
