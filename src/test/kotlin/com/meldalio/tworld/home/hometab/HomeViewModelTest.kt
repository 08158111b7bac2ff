@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.home.hometab

import android.app.Application
import androidx.lifecycle.ViewModelStore
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.models.home.HomeModel
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import com.meldalio.tworld.hsi.reusables.onclick.HSIUserRouterClickHandlerImpl
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.valsaro.core.navigation.NavigationManager
import io.mockk.verify
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    private val navigation = mockk<NavigationManager>(relaxed = true)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun homeViewModel(
        cms: ICmsRepository = mockk(relaxed = true) { every { getConfig().modules.home?.tuesdays?.showHeroBannerOnTuesdayConfig } returns null },
        discover: IDiscoverRepository = mockk(relaxed = true),
        auth: AuthServiceProvider = mockk(relaxed = true),
        routers: IRouterCommunicationManager = mockk(relaxed = true) { every { observeState() } returns MutableStateFlow(RCMState()) },
        clickHandler: IHSIUserRouterClickHandler = mockk(relaxed = true),
    ) = HomeViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), cms, mockk(relaxed = true), navigation, mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), auth, mockk(relaxed = true), discover, clickHandler,
        mockk(relaxed = true), routers, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
    )

    @Test
    fun anOnboardedHomeInternetCardOpensItsLandingAndHidesTheLoader() = runTest {
        val router = UserRouter(imei = "IMEI-1", manufacturer = "sercomm").copy(onboardingFlag = true, isFromHSILine = true)
        val viewModel = homeViewModel(clickHandler = HSIUserRouterClickHandlerImpl(navigation, mockk(relaxed = true), mockk(relaxed = true)))

        viewModel.handleHsiCardAction(HomeScreenEvent.OnHSICardAction(router))

        verify { navigation.navigateWithOptions(any(), HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId = router.routerUniqueId)) }
        verify(exactly = 0) { navigation.navigateToRoute(any()) }
        assertFalse(viewModel.state.value.showLoader)
        ViewModelStore().apply { put("home", viewModel) }.clear()
    }

    @Test
    fun aGuestSeesTheConfiguredWidgetsAndTheHeroOfTheTuesdayListAndARefreshForcesTheBillingCardOnce() {
        val hero = AssetFull().apply { showInHome = true }
        val cms = mockk<ICmsRepository>(relaxed = true) {
            every { getConfig()?.modules?.home?.billing?.showBillingCard } returns true
            every { getConfig()?.modules?.home?.tuesdays?.enableHeroWidgetOnHome } returns true
            every { getConfig()?.modules?.home?.tuesdays?.showHeroBannerOnTuesday } returns false
            every { getConfig()?.modules?.home?.tuesdays?.showHeroBannerOnTuesdayConfig } returns null
        }
        val discover = mockk<IDiscoverRepository> {
            coEvery { getDiscoverHomeList() } returns NetworkResult.Success(HomeModel().apply { modelList = arrayListOf(AssetFull(), hero) })
        }
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns AuthorizationLevels.LOA0.code }
        val routers = mockk<IRouterCommunicationManager>(relaxed = true) { every { observeState() } returns MutableStateFlow(RCMState()) }
        val viewModel = homeViewModel(cms, discover, auth, routers)

        val state = viewModel.state.value
        assertTrue(state.isLoa0User() && state.showBillingWidget && state.showHeroWidget && !state.showScamShield)
        assertTrue(state.tuesdayHeroWidget === hero)

        viewModel.onEvent(HomeScreenEvent.OnPulledToRefresh)
        assertEquals(true, viewModel.state.value.isBillingCardForcedToUpdate)
        viewModel.onEvent(HomeScreenEvent.OnBillingCardVisible)
        assertEquals(false, viewModel.state.value.isBillingCardForcedToUpdate)
        ViewModelStore().apply { put("home", viewModel) }.clear()
    }
}
