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
 * Lint is suppressed because the graph builders below declare composable destinations inside this
 * composable's scope.
 */
@SuppressLint("ComposableDestinationInComposeScope")
@Composable
fun TWDashboardNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier
) {
    // These transitions apply to every destination that sets none of its own. startDestination
    // must match a route that one of the calls below registers.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = NavTransitions.enterTransition,
        exitTransition = NavTransitions.exitTransition,
        popEnterTransition = NavTransitions.popEnterTransition,
        popExitTransition = NavTransitions.popExitTransition,
    ) {
        // The receiver "this" is the NavGraphBuilder, even where the parameter is named
        // navController or appNavHostController. The real NavHostController is passed separately
        // to graphs that need to navigate, for example onboardingNavHostController or navOptions.
        registerLauncherGraph()
        // This graph takes the host controller as its navHostController.
        onboardingGraph(navHostController = navController)
        addHomeNavigation(navController = this)
        addDiscoverNavigation(navGraph = this)
        messageNavGraph()
        addConnectNavGraph(navController = navController)
        addMeTabNavigation(navGraph = this)
        buildHsiNavGraph(appNavHostController = this, onboardingNavHostController = navController)
        addProfileNavGraph(navController = this)
        addWalletNavGraph(navController = this)
        addRewardGraph(navController = this)
        addGameNavGraph(navController = this)
        addIneligibleNavigation()
        addKidsWatchGraph(appNavHostController = this, onboardingNavHostController = navController)
        addNotificationGraph()
        addTrackerNavGraph()
        commerceNavGraph(navController = this)
        addWebViewGraph()
        // Payment, video calling and Network Pass take the builder and the host controller as
        // positional arguments, in that order.
        paymentNavGraph(this, navController)
        registerVideoCallingRoutes(this, navController)
        addSelfCareNavigation(this)
        addScamShieldScreens(this)
        // Commerce 2 takes the builder positionally and the controller by name.
        addCommerce2NavGraph(this, navController = navController)
        addShopNavigation(this)
        addNetworkPassRoutes(this,navController)
        registerChatWebViewRoute()
    }
}
