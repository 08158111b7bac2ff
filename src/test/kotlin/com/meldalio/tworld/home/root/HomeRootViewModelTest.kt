package com.meldalio.tworld.home.root

import android.app.Application
import com.meldalio.tworld.cmsinterface.data.DefaultTab
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import androidx.lifecycle.ViewModelStore
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRootViewModelTest {

    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun cms(defaultTab: String, discoverShown: Boolean) = mockk<ICmsRepository>(relaxed = true) {
        every { getConfig()?.modules?.home?.tuesdays?.showTuesdayAtLaunchConfig } returns null
        every { getConfig()?.modules?.menu?.defaultLandingTab?.isEnabled } returns true
        every { getConfig()?.modules?.menu?.defaultLandingTab?.isWeekFrequencyEnabled } returns false
        every { getConfig()?.modules?.menu?.defaultLandingTab?.weekFrequency } returns null
        every { getConfig()?.modules?.menu?.defaultLandingTab?.defaultTab } returns defaultTab
        every { getConfig()?.modules?.menu?.bottomMenu?.discover?.show } returns discoverShown
    }

    private fun open(cms: ICmsRepository, holder: DashboardSharedDataHolder): NavigationManager {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = HomeRootViewModel(
            mockk(relaxed = true), navigation, mockk(relaxed = true), mockk(relaxed = true), cms,
            holder, mockk(relaxed = true), mockk(relaxed = true)
        )
        // Clearing unregisters the view model from the shared event bus.
        ViewModelStore().apply { put("home_root", viewModel) }.clear()
        return navigation
    }

    @Test
    fun theConfiguredLandingTabOpensOnceAndOnlyWhenItsTabIsShown() {
        val holder = DashboardSharedDataHolder()
        val first = open(cms(DefaultTab.DISCOVER.tab, discoverShown = true), holder)
        verify(exactly = 1) { first.navigateToRoute(NavigationBase.discoverTab.route) }
        assertTrue(holder.isDataLoaded)

        val again = open(cms(DefaultTab.DISCOVER.tab, discoverShown = true), holder)
        verify(exactly = 0) { again.navigateToRoute(any()) }

        val hidden = open(cms(DefaultTab.DISCOVER.tab, discoverShown = false), DashboardSharedDataHolder())
        verify(exactly = 0) { hidden.navigateToRoute(any()) }
    }

    @Test
    fun aMeLandingTabOpensWhenTheMeTabIsShownWhateverTheActionTab() {
        val cms = cms(DefaultTab.ME.tab, discoverShown = true).apply {
            every { getConfig()?.modules?.menu?.bottomMenu?.me?.show } returns true
            every { getConfig()?.modules?.menu?.bottomMenu?.action?.show } returns false
        }
        val navigation = open(cms, DashboardSharedDataHolder())
        verify(exactly = 1) { navigation.navigateToRoute(NavigationBase.meTab.route) }
    }
}
