package com.meldalio.tworld.connect.kids_watch.alarm.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.Route
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmNavigationTest {

    @Test
    fun theAlarmRouteTheAlarmListBuildsOpensTheAlarmScreen() {
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                alarmsGraph(this@apply)
            }
        }
        controller.navigate(Route.KidsWatch.buildAlarmRoute("{}", "watch-1", true))
        assertEquals(NavigationBase.alarmScreen.destination, controller.currentDestination?.route)
        assertEquals("watch-1", controller.currentBackStackEntry?.arguments?.getString("thing_id"))
        assertEquals(true, controller.currentBackStackEntry?.arguments?.get("isNew"))
    }
}
