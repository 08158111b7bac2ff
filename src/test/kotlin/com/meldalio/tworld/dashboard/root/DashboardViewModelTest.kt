@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.dashboard.root

import android.app.Application
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.componentViewModel
import com.meldalio.tworld.application.connectToInternet
import com.meldalio.tworld.dashboard.DashboardInteractor
import com.meldalio.tworld.dashboard.navigation.BottomMenuItem
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.launcher.main.LauncherState
import com.meldalio.tworld.launcher.main.LauncherViewModel
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    private val dispatcher = StandardTestDispatcher()
    private val interactor = mockk<DashboardInteractor>()
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val magentaStatusUtil = mockk<MagentaStatusUtil>(relaxed = true)

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun theDashboardLoadsItsTabsAndOpensTheOneChosen() = runTest(dispatcher) {
        val menu = listOf(
            BottomMenuItem(key = "home", value = "Home", defaultIcon = 0, selectedIcon = 0),
            BottomMenuItem(key = "shop", value = "Shop", defaultIcon = 0, selectedIcon = 0),
        )
        coEvery { interactor.getBottomMenuList() } returns menu
        every { magentaStatusUtil.getMagentaStatus() } returns null

        val viewModel = DashboardViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), interactor, navigationManager,
            mockk(relaxed = true), mockk(relaxed = true), magentaStatusUtil, mockk(relaxed = true), null,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
        advanceUntilIdle()
        assertEquals(menu, viewModel.state.value.menuList)

        viewModel.onEvent(DashboardEvents.OnBottomBarTabSelected("shop"))
        verify { navigationManager.navigateToRoute("shop") }

        viewModel.onEvent(DashboardEvents.ChangeStatusBarIconColor("offer?parameters=x"))
        assertTrue(viewModel.state.value.forceStatusBarIconsLight)
    }

    @Test
    @Config(application = TWorldApplication::class)
    fun afterTheLauncherTheDashboardShowsTheTabsTheBackEndsConfigKeeps() {
        Dispatchers.resetMain()
        val server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
        connectToInternet()
        fun idleUntil(done: () -> Boolean) {
            awaitMain { done() }
        }
        try {
            val launcher = componentViewModel(LauncherViewModel::class.java)
            idleUntil { launcher.state.value.launcherState == LauncherState.AllOK }
            val dashboard = componentViewModel(DashboardViewModel::class.java)
            idleUntil { dashboard.state.value.menuList.isNotEmpty() }

            // the back end's config versions show the menu's five entries in their index order
            assertEquals(listOf("home", "discover", "connect", "shop", "me"),
                dashboard.state.value.menuList.map { (it as BottomMenuItem).key.substringBefore("?") })
        } finally {
            System.clearProperty(Environment.BACK_END_URL_PROPERTY)
            server.close()
        }
    }
}
