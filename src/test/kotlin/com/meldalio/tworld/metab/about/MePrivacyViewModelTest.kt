package com.meldalio.tworld.metab.about

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MePrivacyViewModelTest {

    private val cmsPreferences = mockk<ICmsPreferences>(relaxed = true) { every { getAdditionalMenu() } returns null }
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun brandSectionsListTheirMenuItemsAndOpenTheirLinks() {
        val menu = AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "tmus://privacy", label = "Privacy notice", targetPage = TargetPage.SETTINGS_GENERAL))
            add(AdditionalMenuResponseItem(label = "Tuesday terms", targetPage = TargetPage.SETTINGS_TUESDAY))
            add(AdditionalMenuResponseItem(label = "FAQ", targetPage = TargetPage.SETTINGS_HELP_FAQ))
        }
        coEvery { cmsRepository.fetchConfig() } returns NetworkResult.Success(menu)

        val viewModel = MePrivacyViewModel(
            mockk(relaxed = true), navigationManager,
            MeTabRootInteractor(cmsPreferences, cmsRepository, StandardDispatchersImpl(), mockk(relaxed = true)),
            cmsRepository, mockk(relaxed = true), mockk(relaxed = true)
        )
        awaitMain { viewModel.currentState.tMobileList.isNotEmpty() }

        assertEquals(listOf("Privacy notice"), viewModel.currentState.tMobileList.map { it.label })
        assertEquals(listOf("Tuesday terms"), viewModel.currentState.tuesDayList.map { it.label })
        assertEquals(emptyList<AdditionalMenuResponseItem>(), viewModel.currentState.connectList)
        viewModel.onEvent(MePrivacyEvents.NavigateToDeeplink("tmus://privacy"))
        verify { navigationManager.handleUrl("tmus://privacy") }
    }
}
