package com.meldalio.tworld.metab.settings.dataPrivacy

import android.app.Application
import android.content.Context
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.EligibilityProfile
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.ServiceProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeDataPrivacyViewModelTest {

    private lateinit var preferences: CmsPreferences
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
    private lateinit var viewModel: MeDataPrivacyViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        preferences = CmsPreferences(
            RuntimeEnvironment.getApplication().getSharedPreferences("data_privacy_test", Context.MODE_PRIVATE)
        )
        preferences.saveAdditionalMenu(AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "app://data?tag=request_or_delete_my_info", label = "Delete my info", targetPage = TargetPage.SETTINGS_DATAPRIVACY))
            add(AdditionalMenuResponseItem(deeplink = "app://pin", label = "PIN", targetPage = TargetPage.SETTINGS_SECURITY))
        })
        viewModel = MeDataPrivacyViewModel(mockk(relaxed = true), authServiceProvider, preferences, navigationManager, mockk(relaxed = true))
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    @Test
    fun privacyMenuComesFromTheStoredMenuAndOpensItsLink() {
        assertEquals(listOf("Delete my info"), viewModel.currentState.dataList.map { it.label })

        viewModel.sendEvent(MeDataPrivacyEvents.NavigateToDeeplink("app://data?tag=request_or_delete_my_info"))
        verify { navigationManager.handleUrl("app://data?tag=request_or_delete_my_info") }
    }

    @Test
    fun signedInUserWithAKidsWatchIsEligibleAndGuestIsNot() {
        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA2.code
        coEvery { authServiceProvider.getCachedUserProfile() } returns UserProfileData(
            mockk(relaxed = true),
            Profile(serviceProfile = ServiceProfile(eligibilityProfile = arrayListOf(EligibilityProfile("SYNCUP_KIDSWATCH", true))))
        )
        viewModel.sendEvent(MeDataPrivacyEvents.CheckAuthStatus)
        assertFalse(viewModel.currentState.isLoading)
        assertTrue(viewModel.currentState.isUserAuthenticated)
        assertTrue(viewModel.currentState.isSyncupKidsWatchEligible)

        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA0.code
        viewModel.sendEvent(MeDataPrivacyEvents.CheckAuthStatus)
        assertFalse(viewModel.currentState.isLoading)
        assertFalse(viewModel.currentState.isUserAuthenticated)
    }
}
