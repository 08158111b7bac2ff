/*
 * Registers the onboarding destinations on a navigation graph: standalone screens for the quick
 * tour, welcome, permission prompts, legal terms and a blocked-user case, plus two nested graphs
 * for the advertising and data-consent flows. Each destination is added through addTlifeComposable
 * with a route string and, where needed, its argument definitions. Inside the nested graphs, most
 * screens look up the enclosing graph's back stack entry through the given navHostController and
 * scope their view model to it, so screens in one flow share a single instance and its state.
 */
package com.meldalio.tworld.onboarding.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.meldalio.tworld.onboarding.advertising.ConnectAdvertisingReviewScreen
import com.meldalio.tworld.onboarding.advertising.ConnectAdvertisingScreen
import com.meldalio.tworld.onboarding.advertising.ConnectAdvertisingViewModel
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.DataConsentScreen
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.DataConsentViewModel
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.HelpGuideFutureScreen
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.PersonalizeYourExperienceScreen
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.RelevantAdsScreen
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

/**
 * The navHostController is captured by the destination lambdas and only used when a destination
 * composes, not while the graph is built.
 */
fun NavGraphBuilder.onboardingGraph(navHostController: NavHostController) {
    addTlifeComposable(NavigationBase.welcomeQuickTour.destination) {
        WelcomeQuickTourLambda(it)
    }
    // The route and its argument list both come from NavigationBase, which keeps the route
    // placeholders and their definitions paired.
    addTlifeComposable(
        NavigationBase.welcomeScreen.destination, NavigationBase.welcomeScreen.arguments
    ) {
        WelcomeLambda(it)
    }
    addTlifeComposable("notification_permission_screen") {
        NotificationPermissionLambda(it)
    }
    // The query-style placeholder makes the flag optional: navigating to plain
    // "location_permission_screen" yields false from defaultValue, while
    // "...?IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY=true" yields true.
    addTlifeComposable(
        "location_permission_screen?IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY={IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY}",
        listOf(
            navArgument("IS_NOTIFICATION_PERM_DENIED_INTENTIONALLY") {
                type = NavType.BoolType
                defaultValue = false
            }
        ),
    ) {
        LocationPermissionLambda(it)
    }
    addTlifeComposable("legal_terms_screen") {
        LegalTermsLambda(it)
    }
    addTlifeComposable("gov_user_blocked_screen") {
        GovUserBlockLambda(it)
    }

    // The route "connect_advertising_screen" names the nested graph itself; navigating to it opens
    // "connect_advertising". The graph's entry stays on the back stack while either child is
    // shown, which lets both share one view model.
    navigation(
        startDestination = "connect_advertising",
        route = "connect_advertising_screen",
    ) {
        addTlifeComposable("connect_advertising") {
            // The parent route here is "connect_advertising_screen"; getBackStackEntry throws if
            // that entry is not on the back stack. remember(it) repeats the lookup only for a new
            // entry, not on every recomposition. With no parent route, hiltViewModel() scopes the
            // view model to this destination alone.
            val connectAdvertisingViewModel = it.destination.parent?.route?.let { navGraphRoute ->
                val parentEntry = remember(it) {
                    navHostController.getBackStackEntry(navGraphRoute)
                }
                hiltViewModel<ConnectAdvertisingViewModel>(
                    parentEntry
                )
            } ?: hiltViewModel()
            ConnectAdvertisingScreen(connectAdvertisingViewModel)
        }

        addTlifeComposable("connect_advertising_review_screen") {
            // The same graph-scoped lookup gives this review screen the instance used by
            // "connect_advertising", so it sees the state set there.
            val connectAdvertisingViewModel = it.destination.parent?.route?.let { navGraphRoute ->
                val parentEntry = remember(it) {
                    navHostController.getBackStackEntry(navGraphRoute)
                }
                hiltViewModel<ConnectAdvertisingViewModel>(
                    parentEntry
                )
            } ?: hiltViewModel()
            ConnectAdvertisingReviewScreen(connectAdvertisingViewModel)
        }
    }

    navigation(
        startDestination = "data_consent",
        route = "data_consent_screen",
    ) {
        addTlifeComposable("data_consent") {
            // Scoped to this destination's own entry, not the graph entry, so this instance is
            // separate from the one the three screens below share.
            val mainViewModel = hiltViewModel<DataConsentViewModel>()
            // Collection pauses while the lifecycle is below STARTED; the screen gets both the
            // state snapshot and the view model.
            val mainScreenState by mainViewModel.state.collectAsStateWithLifecycle()
            DataConsentScreen(
                navHostController = navHostController,
                state = mainScreenState,
                viewModel = mainViewModel
            )
        }

        addTlifeComposable("relevant_ads_screen") {
            // This and the next two screens resolve the "data_consent_screen" graph entry, so all
            // three share one DataConsentViewModel.
            val relevantAdsViewModel = it.destination.parent?.route?.let { navGraphRoute ->
                val parentEntry = remember(it) {
                    navHostController.getBackStackEntry(navGraphRoute)
                }
                hiltViewModel<DataConsentViewModel>(
                    parentEntry
                )
            } ?: hiltViewModel()

            RelevantAdsScreen(
                navHostController = navHostController,
                viewModel = relevantAdsViewModel
            )
        }

        addTlifeComposable("personalized_experience_screen") {
            val personalizeExperienceViewModel = it.destination.parent?.route?.let { navGraphRoute ->
                val parentEntry = remember(it) {
                    navHostController.getBackStackEntry(navGraphRoute)
                }
                hiltViewModel<DataConsentViewModel>(
                    parentEntry
                )
            } ?: hiltViewModel()

            PersonalizeYourExperienceScreen(
                navHostController = navHostController,
                viewModel = personalizeExperienceViewModel
            )
        }

        addTlifeComposable("help_guide_future_screen") {
            val helpGuidFutureViewModel = it.destination.parent?.route?.let { navGraphRoute ->
                val parentEntry = remember(it) {
                    navHostController.getBackStackEntry(navGraphRoute)
                }
                hiltViewModel<DataConsentViewModel>(
                    parentEntry
                )
            } ?: hiltViewModel()

            // Like its siblings, this screen receives navHostController and navigates onward
            // itself.
            HelpGuideFutureScreen(
                navHostController = navHostController,
                viewModel = helpGuidFutureViewModel
            )
        }
    }
}
