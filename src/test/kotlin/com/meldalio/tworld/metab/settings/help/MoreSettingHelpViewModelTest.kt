package com.meldalio.tworld.metab.settings.help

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
import org.greenrobot.eventbus.EventBus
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
class MoreSettingHelpViewModelTest {

    private val cmsPreferences = mockk<ICmsPreferences>(relaxed = true)
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private lateinit var viewModel: MoreSettingHelpViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { cmsPreferences.getAdditionalMenu() } returns null
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    private fun viewModel() = MoreSettingHelpViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), navigationManager,
        MeTabRootInteractor(cmsPreferences, cmsRepository, StandardDispatchersImpl(), mockk(relaxed = true)),
        mockk(relaxed = true), mockk(relaxed = true)
    ).also { viewModel = it }

    private fun settle(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun helpMenuIsFetchedOnceAndItsLinksOpen() {
        val menu = AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "tmus://faq", label = "FAQ", targetPage = TargetPage.SETTINGS_HELP_MORE))
        }
        coEvery { cmsRepository.fetchConfig() } returns NetworkResult.Success(menu)

        val viewModel = viewModel()
        settle { !viewModel.currentState.loading }

        assertEquals(listOf("FAQ"), viewModel.currentState.menuItems.map { it.label })
        verify { cmsPreferences.saveAdditionalMenu(menu) }
        viewModel.sendEvent(MoreSettingHelpEvent.OnDeeplinkClicked("tmus://faq"))
        verify { navigationManager.handleUrl("tmus://faq") }
    }

    @Test
    fun failedMenuFetchShowsTheError() {
        coEvery { cmsRepository.fetchConfig() } returns NetworkResult.NetworkError(Exception("offline"))

        val viewModel = viewModel()
        settle { !viewModel.currentState.loading }

        assertFalse(viewModel.currentState.loading)
        assertEquals("Something went wrong", viewModel.currentState.error)
    }
}
