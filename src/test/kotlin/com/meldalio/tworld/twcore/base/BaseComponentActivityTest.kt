package com.meldalio.tworld.twcore.base

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.valsaro.core.navigation.NavigationBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseComponentActivityTest {

    class ScreenActivity : BaseComponentActivity<Any, Any, BaseViewModel<Any, Any>>()

    @Test
    fun aNavigationThatReplacesTheCurrentScreenOpensItsRouteInPlaceOfTheCurrentOne() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "welcome_screen") {
                composable("welcome_screen") {}
                composable("legal_terms_screen") {}
            }
        }
        activity.navigate(controller, NavigationBase.popUpToCurrentWithNavigate("legal_terms_screen"))
        assertEquals(listOf("legal_terms_screen"), controller.currentBackStack.value.mapNotNull { it.destination.route })
    }
}
