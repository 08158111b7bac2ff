package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddOrRemoveGatewayAdminPasswordViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()

    init {
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedPasswordIsReportedOnTheFieldAndConnectsWithTheRememberChoice() {
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
            coEvery { connectRouter(routerId = "SN-9", password = "wrong", remember = false) } returns Resource.Error("401")
        }
        val languageService = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } returns "Wrong password"
        }
        val viewModel = AddOrRemoveGatewayAdminPasswordViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true), manager, mockk<Application>(relaxed = true)),
            SavedStateHandle(mapOf("routerUniqueId" to "SN-9")), languageService, mockk(relaxed = true), mockk(relaxed = true), manager
        )

        viewModel.onEvent(AddOrRemoveGatewayAdminPasswordEvent.OnAdminPasswordChange("wrong"))
        viewModel.onEvent(AddOrRemoveGatewayAdminPasswordEvent.OnRememberMeOptChange(false))
        viewModel.onEvent(AddOrRemoveGatewayAdminPasswordEvent.OnNextButtonClicked)

        coVerify { manager.connectRouter(routerId = "SN-9", password = "wrong", remember = false) }
        assertEquals("Wrong password" to false, viewModel.state.value.passwordFieldError to viewModel.state.value.isLoading)
    }

    @Test
    fun aLaterLoadedRouterStateDoesNotOpenTheLandingScreenAgain() {
        val gateway = UserRouter(
            imei = "", msisdn = "", isRGMEnabled = false, chServiceId = null, manufacturer = "Nokia",
            serialNumber = "SN-9", model = "5G21", name = null, productClass = "", softwareVersion = "",
            onboardingFlag = true, sourceType = RouterSourceType.PROFILE, isFromHSILine = true,
        )
        val states = MutableStateFlow(RCMState(isLoading = true))
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
            every { observeState() } returns states
            coEvery { connectRouter(routerId = "SN-9", password = "secret", remember = true) } returns Resource.Success("")
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = AddOrRemoveGatewayAdminPasswordViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true), manager, mockk<Application>(relaxed = true)),
            SavedStateHandle(mapOf("routerUniqueId" to "SN-9")), mockk(relaxed = true), navigation, mockk(relaxed = true), manager
        )

        viewModel.onEvent(AddOrRemoveGatewayAdminPasswordEvent.OnAdminPasswordChange("secret"))
        viewModel.onEvent(AddOrRemoveGatewayAdminPasswordEvent.OnNextButtonClicked)
        dispatcher.scheduler.advanceUntilIdle()
        states.value = RCMState(userRouters = listOf(gateway))
        dispatcher.scheduler.advanceUntilIdle()
        states.value = RCMState(userRouters = listOf(gateway), fromCache = true)
        dispatcher.scheduler.advanceUntilIdle()

        verify(exactly = 1) { navigation.navigateWithOptions(any(), any()) }
    }
}
