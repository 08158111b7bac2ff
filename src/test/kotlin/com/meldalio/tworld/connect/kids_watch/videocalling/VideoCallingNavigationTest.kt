package com.meldalio.tworld.connect.kids_watch.videocalling

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallingNavigationTest {

    @Test
    fun anAcceptedIncomingCallOpensTheCallScreenWithoutAnAcsToken() {
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                registerVideoCallingRoutes(this@apply)
            }
        }
        // the incoming call screen's accept sends no token, device or contact: they reach the screen as null
        controller.navigate(Route.KidsWatch.buildVideoCallConnectedRoute("thing-1", "incoming", "Robin", "", null, null, null))
        assertEquals(NavigationBase.videoCallConnected.destination, controller.currentDestination?.route)
        assertEquals("incoming", controller.currentBackStackEntry?.arguments?.getString("VIDEO_CALL_TYPE"))
        assertNull(controller.currentBackStackEntry?.arguments?.getString("ACS_TOKEN"))
    }
}
