package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import android.app.Application
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.pelvimex.authenticator.AuthServiceProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeTabSettingViewModelTest {

    private val menu = AdditionalMenuResponse().apply {
        add(AdditionalMenuResponseItem(deeplink = "tworld://me/profile", label = "Profile"))
        add(AdditionalMenuResponseItem(deeplink = "tworld://settings/help", label = "Help"))
    }
    private val cmsPreferences = mockk<ICmsPreferences>(relaxed = true) { every { getAdditionalMenu() } returns menu }
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true) { every { getCmsConfig() } returns null }
    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true) {
        every { getAuthLevel() } returns null
        coEvery { getCachedUserProfile() } returns null
    }
    private val logoutProvider = mockk<ILogoutProvider> {
        every { logout(any(), any(), any(), true) } answers { secondArg<() -> Unit>().invoke() }
    }
    private lateinit var viewModel: MeTabSettingViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        viewModel = MeTabSettingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            MeTabRootInteractor(cmsPreferences, cmsRepository, StandardDispatchersImpl(), mockk(relaxed = true)),
            authServiceProvider, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), cmsRepository, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), logoutProvider
        )
    }

    @After
    fun tearDown() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    @Test
    fun signedOutUserGetsTheMenuWithoutTheProfileEntryAndLogoutEndsLoading() {
        awaitMain { viewModel.currentState.menuItems.isNotEmpty() }
        assertEquals(listOf("Help"), viewModel.currentState.menuItems.map { it.label })

        viewModel.logout(MeTabSettingEvent.OnLogOut(mockk<Activity>(relaxed = true), Color.Red))
        awaitMain { !viewModel.currentState.loading }
        assertFalse(viewModel.currentState.loading)
        assertFalse(viewModel.currentState.isUserAuthenticated)
    }

    @Test
    fun aMenuItemThatOpensAMailLinkIsTrackedUnderItsLabel() {
        viewModel.onEvent(
            MeTabSettingEvent.OnAnalyticsEvent(AdditionalMenuResponseItem(deeplink = "mailto:help@example.com", label = "Email us"))
        )

        verify { viewModel.analyticsHelper.trackEvent("Account Overview", "Event Attribute", any(), "Email Us Clicked", any(), any(), any()) }
    }
}
