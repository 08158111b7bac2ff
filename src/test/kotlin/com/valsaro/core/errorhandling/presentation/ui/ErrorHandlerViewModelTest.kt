package com.valsaro.core.errorhandling.presentation.ui

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.errorhandling.domain.model.NavigationCtaAction
import com.valsaro.core.navigation.AppLinks
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorHandlerViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun viewModel(scope: CoroutineScope, authLevel: String?): ErrorHandlerViewModel {
        val environment = mockk<IEnvironment>(relaxed = true)
        val auth = mockk<AuthServiceProvider>(relaxed = true)
        every { auth.getAuthLevel() } returns authLevel
        val navigationManager = NavigationManager(
            AppLinks,
            scope,
            app,
            mockk(relaxed = true),
            mockk(relaxed = true),
            mockk(relaxed = true),
            auth,
            mockk(relaxed = true),
            environment,
            mockk(relaxed = true),
            environment
        )
        return ErrorHandlerViewModel(navigationManager)
    }

    @Test
    fun homeCtaOpensTheHomeTab() = runBlocking {
        val viewModel = viewModel(this, AuthorizationLevels.LOA3.code)
        val command = async(start = CoroutineStart.UNDISPATCHED) {
            viewModel.navigationManager.navigationFlow.first()
        }

        // What the error screen does for the HOME call to action.
        viewModel.navigationManager.dispatchCommand(NavigationBase.homeTab)

        assertEquals(NavigationCtaAction.HOME.route, command.await().destination)
    }

    @Test
    fun routeCtaIsNavigatedTo() = runBlocking {
        val viewModel = viewModel(this, AuthorizationLevels.LOA3.code)
        val route = async(start = CoroutineStart.UNDISPATCHED) { viewModel.navigationManager.routeFlow.first() }

        viewModel.navigationManager.handleUrl("plans")

        assertEquals("plans", route.await())
    }

    @Test
    fun ctaNeedingSignInGoesToWelcomeFirst() = runBlocking {
        val viewModel = viewModel(this, AuthorizationLevels.LOA1.code)
        val route = async(start = CoroutineStart.UNDISPATCHED) { viewModel.navigationManager.routeFlow.first() }

        viewModel.navigationManager.handleUrl("plans?auth=true")

        assertEquals(Route.Onboarding.buildWelcomeRoute(true, "plans?auth=true"), route.await())
    }
}
