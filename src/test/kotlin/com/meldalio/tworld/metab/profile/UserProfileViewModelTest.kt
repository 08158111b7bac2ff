package com.meldalio.tworld.metab.profile

import android.app.Application
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.UserProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
    private lateinit var viewModel: UserProfileViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    private fun viewModel() = UserProfileViewModel(
        mockk(relaxed = true),
        authServiceProvider,
        navigationManager,
        TWAnalyticManager(mockk(relaxed = true)),
        mockk(relaxed = true),
        mockk(relaxed = true)
    ).also { viewModel = it }

    @Test
    fun signedInUserSeesTheCachedProfile() {
        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA2.code
        coEvery { authServiceProvider.getCachedUserProfile() } returns UserProfileData(
            mockk(relaxed = true),
            Profile(userProfile = UserProfile(firstName = "Ada", lastName = "Lovelace", countryCode = "1", avatarUrl = "a.png"))
        )

        val state = viewModel().currentState

        assertFalse(state.loading)
        assertFalse(state.isLoginButtonVisible)
        assertEquals("Ada", state.firstName)
        assertEquals("Lovelace", state.lastName)
        assertEquals("1", state.countryCode)
        assertEquals("a.png", state.avatar)
    }

    @Test
    fun guestSeesTheLoginButtonWhichOpensTheWelcomeScreen() {
        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA0.code

        val viewModel = viewModel()

        assertTrue(viewModel.currentState.isLoginButtonVisible)
        assertEquals("", viewModel.currentState.firstName)
        viewModel.sendEvent(UserProfileEvent.OnLoginClicked)
        verify { navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute()) }
    }
}
