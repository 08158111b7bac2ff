package com.meldalio.tworld.metab.root

import android.app.Application
import com.meldalio.tworld.metab.reusable.LinkFarmReusableImpl
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.UserProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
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
class MeTabRootViewModelTest {

    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
    private lateinit var viewModel: MeTabRootViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA2.code
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    private fun profile(first: String, last: String) = UserProfileData(
        mockk(relaxed = true),
        Profile(userProfile = UserProfile(firstName = first, lastName = last, msisdn = "5551234", primaryBillingAccountCode = "987"))
    ).also {
        coEvery { authServiceProvider.getCachedUserProfile() } returns it
        every { authServiceProvider.getStoredUserProfile() } returns it
    }

    private fun viewModel() = MeTabRootViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), LinkFarmReusableImpl(),
        mockk(relaxed = true), authServiceProvider, null, TWAnalyticManager(mockk(relaxed = true)),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true)
    ).also { viewModel = it }

    @Test
    fun signedInUserSeesTheCachedProfileInTheTopBar() {
        profile("Ada", "Lovelace")

        val state = viewModel().currentState

        assertEquals(AuthorizationLevels.LOA2.code, state.userAuthLevel)
        assertEquals("Ada Lovelace", state.userFullName)
        assertEquals("5551234", state.msisdn)
        assertEquals("987", state.billingAccountNo)
        assertFalse(state.isLoa0OrMsisdnOnly)
    }

    @Test
    fun pullToRefreshTakesTheNewProfileAndEndsWhenTheSectionsFinish() {
        profile("Ada", "Lovelace")
        val viewModel = viewModel()
        profile("Grace", "Hopper")

        viewModel.sendEvent(MeTabRootEvent.OnPullToRefresh)

        assertTrue(viewModel.currentState.isPullToRefreshLoading)
        assertEquals("Grace Hopper", viewModel.currentState.userFullName)
        viewModel.sendEvent(MeTabRootEvent.OnPullToRefreshFinish)
        assertFalse(viewModel.currentState.isPullToRefreshLoading)
    }
}
