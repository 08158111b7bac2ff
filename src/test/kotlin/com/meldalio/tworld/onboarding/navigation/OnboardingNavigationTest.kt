package com.meldalio.tworld.onboarding.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import com.valsaro.core.navigation.NavigationBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingNavigationTest {

    @Test
    fun thePlainWelcomeRouteTheOnboardingGoesToOpensTheWelcomeScreenWithoutADeepLink() {
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "legal_terms_screen") { onboardingGraph(this@apply) }
        }
        controller.navigate("welcome_screen")
        assertEquals(NavigationBase.welcomeScreen.destination, controller.currentDestination?.route)
        assertNull(controller.currentBackStackEntry?.arguments?.getString("pending_deeplink"))
    }
}
