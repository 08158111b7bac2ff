package com.meldalio.tworld.twcore.base

import android.app.Application
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.meldalio.tworld.connect.group.edit_group_name.EditGroupNameScreenEvents
import com.meldalio.tworld.connect.group.edit_group_name.EditGroupNameViewModel
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseComponentActivityTest {

    class ScreenActivity : BaseComponentActivity<Any, Any, BaseViewModel<Any, Any>>()

    private val navigationManager = NavigationManager(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    private fun start(startRoute: String, vararg routes: String): NavHostController {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        activity.navigationManager = navigationManager
        lateinit var controller: NavHostController
        activity.setContent {
            controller = rememberNavController()
            NavHost(controller, startRoute) {
                composable(startRoute) {}
                routes.forEach { composable(it) {} }
            }
            activity.HandleNavigation(controller, mockk(relaxed = true))
        }
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun routes(controller: NavHostController) = controller.currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun theEditGroupNameScreensBackClosesItThroughTheCloseCommand() {
        val controller = start("group_settings", "edit_group_name")
        controller.navigate("edit_group_name")
        ShadowLooper.idleMainLooper()
        EditGroupNameViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), navigationManager, mockk(relaxed = true), SavedStateHandle())
            .onEvent(EditGroupNameScreenEvents.OnBackPressed)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("group_settings"), routes(controller))
    }

    @Test
    fun aNavigationThatReplacesTheCurrentScreenOpensItsRouteInPlaceOfTheCurrentOne() {
        val controller = start("welcome_screen", "legal_terms_screen")
        navigationManager.dispatchCommand(NavigationBase.popUpToCurrentWithNavigate("legal_terms_screen"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("legal_terms_screen"), routes(controller))
    }

    @Test
    fun aPopWithNavPopsUpToItsRouteAndKeepsItWhenNotInclusive() {
        val controller = start("home", "network_details", "error")
        controller.navigate("network_details")
        controller.navigate("error")
        ShadowLooper.idleMainLooper()
        navigationManager.dispatchCommand(NavigationBase.popBackstackWithNav("network_details", isAbsoluteRoute = true, isInclusive = false))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("home", "network_details"), routes(controller))
    }

    @Test
    fun theOnboardingsNavigationToHomeOpensTheHomeTab() {
        val controller = start("legal_terms_screen", NavigationBase.homeTab.route)
        navigationManager.dispatchCommand(NavigationBase.popUpToCurrentWithNavigate("home"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("home"), routes(controller))
    }
}
