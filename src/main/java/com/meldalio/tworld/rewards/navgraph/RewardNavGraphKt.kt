/*
 * Registers a nested graph, routed as "NavGraphRouteOffer", holding four reward destinations and
 * starting at deal detail. Each destination reads its "parameters" string from the back-stack
 * entry's arguments and hands it to its screen. Deal detail and claim render the same offer
 * screen. Affidavit and prize first set the status bar to the theme's primary background.
 */
package com.meldalio.tworld.rewards.navgraph

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.rewards.offer.components.RedemptionOfferScreen
import com.meldalio.tworld.rewards.prize.affidavit.RedemptionAffidavitViewModel
import com.meldalio.tworld.rewards.prize.affidavit.RedemptionAffidavit
import com.meldalio.tworld.rewards.prize.form.PrizeForm
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.ui.common.SetStatusBarColor

fun NavGraphBuilder.addRewardGraph() {
    navigation(
        startDestination = NavigationBase.dealDetail.destination,
        route = "NavGraphRouteOffer"
    ) {
        addTlifeComposable(
            route = NavigationBase.dealDetail.destination,
        ) {
            // hiltViewModel scopes to this back-stack entry by default, so deal detail and claim
            // each get their own RedemptionViewModel.
            val viewModel = hiltViewModel<RedemptionViewModel>()
            // Missing arguments or a missing key pass null through to the screen.
            RedemptionOfferScreen(it.arguments?.getString("parameters"), viewModel)
        }

        addTlifeComposable(
            route = NavigationBase.claim.destination,
        ) {
            val viewModel = hiltViewModel<RedemptionViewModel>()
            RedemptionOfferScreen(it.arguments?.getString("parameters"), viewModel)
        }

        addTlifeComposable(
            route = NavigationBase.affidavit.destination,
        ) {
            val viewModel = hiltViewModel<RedemptionAffidavitViewModel>()
            SetStatusBarColor(TMOTheme.colorScheme.background.primary)
            RedemptionAffidavit(viewModel, it.arguments?.getString("parameters"))
        }

        addTlifeComposable(
            route = NavigationBase.prize.destination,
        ) {
            SetStatusBarColor(TMOTheme.colorScheme.background.primary)
            // Unlike the other destinations, no view model is created here; the screen receives
            // only the parameters string.
            PrizeForm(it.arguments?.getString("parameters"))
        }

    }
}
