package com.meldalio.tworld.hsi.network.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.valsaro.core.navigation.NavigationBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The network graph as the dashboard builds it, again on every recomposition. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSINetworkNavGraphTest {

    private val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
    }

    private fun build() = controller.createGraph(startDestination = "start") {
        composable("start") {}
        hsiNetworkNavGraph()
    }

    @Test
    fun networkDetailsOpenFromTheRouteCallersBuildAndTheErrorScreenPopsBackToThem() {
        controller.graph = build()
        controller.navigate("network_details/home%2F5g/false")
        assertEquals(NavigationBase.hsiNetworkDetails.destination, controller.currentDestination?.route)
        assertEquals("home/5g", controller.currentBackStackEntry?.arguments?.getString("network_ssid"))

        controller.navigate("error_screen/1")
        val popUpTo = NavigationBase.popBackstackWithNav(NavigationBase.hsiNetworkDetails.destination, true, false).navOptions
        controller.popBackStack(popUpTo.popUpToRoute!!, popUpTo.isPopUpToInclusive())
        assertEquals(NavigationBase.hsiNetworkDetails.destination, controller.currentDestination?.route)
    }

    @Test
    fun theGraphBuiltAgainEqualsTheLastSoTheNavHostKeepsItsBackStack() {
        assertEquals(build(), build())
    }
}
