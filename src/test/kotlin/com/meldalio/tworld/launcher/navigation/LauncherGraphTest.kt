package com.meldalio.tworld.launcher.navigation

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.meldalio.tworld.application.ApplicationNavGraphProviderImpl
import com.valsaro.core.navigation.NavigationBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherGraphTest {
    @Test
    fun `the maintenance and forced-update routes hand their view models active as a Boolean`() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.navigatorProvider.addNavigator(DialogNavigator())
        nav.graph = ApplicationNavGraphProviderImpl().createNavGraph(nav, NavigationBase.splashScreen.route)
        for (route in listOf("maintenance_mode?active=true&description=Back soon", "force_app_update?active=true&description=Update")) {
            nav.navigate(route)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(route, true, nav.currentBackStackEntry!!.arguments!!.get("active"))
        }
    }
}
