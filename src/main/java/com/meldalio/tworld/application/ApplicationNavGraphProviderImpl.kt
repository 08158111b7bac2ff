/*
 * Builds the application's single navigation graph by calling each feature module's registration
 * extension inside one createGraph builder. The caller supplies the controller and the start
 * route, and the returned NavGraph holds the destinations that all of the listed registrations
 * add. Some registrations are also handed the same controller, while the others use only the graph
 * builder.
 */
package com.meldalio.tworld.application

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.createGraph
import com.meldalio.tworld.connect.kids_watch.navigation.addKidsWatchGraph
import com.meldalio.tworld.connect.kids_watch.videocalling.registerVideoCallingRoutes
import com.meldalio.tworld.connect.navigation.addConnectNavGraph
import com.meldalio.tworld.connect.tracker.navigation.addTrackerNavGraph
import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider
import com.meldalio.tworld.dashboard.notification.main.addNotificationGraph
import com.meldalio.tworld.home.navigation.addHomeNavigation
import com.meldalio.tworld.hsi.navigation.buildHsiNavGraph
import com.meldalio.tworld.inappmessages.navgraph.messageNavGraph
import com.meldalio.tworld.launcher.navigation.registerLauncherGraph
import com.meldalio.tworld.metab.navigation.addMeTabNavigation
import com.meldalio.tworld.metab.navigation.addProfileNavGraph
import com.meldalio.tworld.onboarding.navigation.onboardingGraph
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


class ApplicationNavGraphProviderImpl : ApplicationNavGraphProvider {
    override fun createNavGraph(
        navController: NavHostController,
        startDestination: String
    ): NavGraph {
        // The startDestination string must match a route registered by one of the calls in this
        // block, because the built graph opens at that route.
        return navController.createGraph(startDestination = startDestination) {

            // Each extension below adds its destinations to this same builder, so every feature's
            // routes become reachable from the one NavGraph this method returns.
            registerLauncherGraph()

            // The onboarding, connect, HSI, kids watch, payment, video calling, commerce 2 and
            // network pass registrations take the controller passed to createNavGraph. The rest
            // register their routes using only the graph builder.
            onboardingGraph(navHostController = navController)

            addHomeNavigation()

            addDiscoverNavigation()

            messageNavGraph()

            addConnectNavGraph(navController = navController)

            addMeTabNavigation()

            buildHsiNavGraph(navController = navController)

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

            commerceNavGraph()

            addCommerce2NavGraph(navController)

            addShopNavigation()

            addNetworkPassRoutes(
                navController = navController
            )

            registerChatWebViewRoute()
        }
    }
}
