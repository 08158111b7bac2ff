package com.meldalio.tworld.metab.settings.help.quickTour

import android.app.Application
import android.content.Context
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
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
import org.junit.Assert.assertNull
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
class QuickTourViewModelTest {

    private lateinit var preferences: CmsPreferences
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val context = RuntimeEnvironment.getApplication()
        preferences = CmsPreferences(context.getSharedPreferences("quick_tour_test", Context.MODE_PRIVATE))
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel(repository: ICmsRepository) = QuickTourViewModel(
        mockk(relaxed = true),
        mockk(relaxed = true),
        navigationManager,
        MeTabRootInteractor(preferences, repository, StandardDispatchersImpl(), mockk(relaxed = true))
    )

    private fun QuickTourViewModel.awaitLoaded(): QuickTourScreenState {
        val deadline = System.currentTimeMillis() + 5_000
        while (currentState.loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        return currentState
    }

    @Test
    fun storedMenuIsShownAndTheTourOpensTheKidsWatchTour() {
        preferences.saveAdditionalMenu(AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "app://tour", label = "Quick tour"))
        })
        val viewModel = viewModel(mockk())

        val state = viewModel.awaitLoaded()

        assertFalse(state.loading)
        assertNull(state.error)
        assertEquals("Quick tour", state.menuItems.single()?.label)
        viewModel.sendEvent(QuickTourEvent.OnQuickTourClicked)
        verify { navigationManager.navigateToRoute("kids_watch") }
        viewModel.sendEvent(QuickTourEvent.OnSkipClicked)
        verify { navigationManager.navigateToRoute("quicktours") }
    }

    @Test
    fun failedMenuFetchShowsTheErrorAndStoresNothing() {
        val repository = mockk<ICmsRepository>()
        coEvery { repository.fetchConfig() } returns NetworkResult.ApiError(null)

        val state = viewModel(repository).awaitLoaded()

        assertEquals("Something went wrong", state.error)
        assertTrue(state.menuItems.isEmpty())
        assertNull(preferences.getAdditionalMenu())
    }
}
