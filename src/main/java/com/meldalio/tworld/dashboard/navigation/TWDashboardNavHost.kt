/*
 * Hosts the dashboard's Compose navigation. A single NavHost applies the shared NavTransitions
 * animations to every destination, and each feature adds its own destinations through an extension
 * on the graph builder. The caller supplies both the controller and the start route, so the same
 * host serves whichever screen the dashboard opens first. Only some registrations receive the
 * controller, and those are the graphs that navigate from their own destinations.
 */
package com.meldalio.tworld.dashboard.navigation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.meldalio.tworld.connect.kids_watch.navigation.addKidsWatchGraph
import com.meldalio.tworld.connect.kids_watch.videocalling.registerVideoCallingRoutes
import com.meldalio.tworld.connect.navigation.addConnectNavGraph
import com.meldalio.tworld.connect.tracker.navigation.addTrackerNavGraph
import com.meldalio.tworld.dashboard.notification.main.addNotificationGraph
import com.meldalio.tworld.home.navigation.addHomeNavigation
import com.meldalio.tworld.hsi.navigation.buildHsiNavGraph
import com.meldalio.tworld.inappmessages.navgraph.messageNavGraph
import com.meldalio.tworld.launcher.navigation.registerLauncherGraph
import com.meldalio.tworld.metab.navigation.addMeTabNavigation
import com.meldalio.tworld.metab.navigation.addProfileNavGraph
import com.meldalio.tworld.onboarding.navigation.onboardingGraph
import com.meldalio.tworld.reusables.navigation.NavTransitions
import com.meldalio.tworld.rewards.navgraph.addRewardGraph
import com.meldalio.tworld.scamshield.navigation.addScamShieldScreens
import com.meldalio.tworld.selfcare.navigation.addSelfCareNavigation
import com.meldalio.tworld.web.addWebViewGraph
import com.valsaro.chat.navgraph.registerChatWebViewRoute
import com.valsaro.commerce.presentation.navgraph.addCommerce2NavGraph
import com.valsaro.feature.commerce.navgraph.commerceNavGraph
import com.valsaro.feature.wallet.navgraph.addWalletNavGraph
import com.valsaro.payment.navGraph.paymentNavGraph
import com.valsaro.prospectexperience.presentation.navgraph.addNetworkPassRoutes
import com.valsaro.shop.navgraph.addShopNavigation
import com.garnolia.discover.navgraph.addDiscoverNavigation
import com.garnolia.discover.navgraph.addIneligibleNavigation
import com.garnolia.games.navgraph.addGameNavGraph

/**
 * The suppression covers the destinations that the feature extensions add inside this composable's
 * NavHost builder lambda.
 */
@SuppressLint("ComposableDestinationInComposeScope")
@Composable
fun TWDashboardNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier
) {
    // startDestination must be the route of a destination registered by one of the calls below,
    // otherwise the graph has no valid start. The graph is built when this composable runs.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = NavTransitions.enterTransition,
        exitTransition = NavTransitions.exitTransition,
        popEnterTransition = NavTransitions.popEnterTransition,
        popExitTransition = NavTransitions.popExitTransition,
    ) {
        // The receiver "this" is the NavGraphBuilder; graphs that navigate from their own
        // destinations are given the host controller.
        registerLauncherGraph()
        // This graph takes the host controller as its navHostController.
        onboardingGraph(navHostController = navController)
        addHomeNavigation()
        addDiscoverNavigation()
        messageNavGraph()
        // The calls that receive the controller are connect, HSI, kids watch, payment, video
        // calling, commerce 2 and network pass.
        addConnectNavGraph(navController = navController)
        addMeTabNavigation()
        buildHsiNavGraph(navController)
        addProfileNavGraph()
        addWalletNavGraph()
        addRewardGraph()
        addGameNavGraph()
        addIneligibleNavigation()
        addKidsWatchGraph(navController)
        addNotificationGraph()
        addTrackerNavGraph()
        commerceNavGraph()
        addWebViewGraph()
        paymentNavGraph(navController)
        registerVideoCallingRoutes(navController)
        addSelfCareNavigation()
        addScamShieldScreens()
        addCommerce2NavGraph(navController)
        addShopNavigation()
        addNetworkPassRoutes(navController)
        registerChatWebViewRoute()
    }
}
