package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FTSJoinWifiEnterCredentialsViewModelTest {

    @Test
    fun nextIsEnabledOnlyWithBothFieldsAndHandsTheNetworkToTheConnectingStep() {
        val delegate = FTSDelegate()
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = FTSJoinWifiEnterCredentialsViewModel(
            HSIAnalyticsHelper(
                mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true),
                mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
                mockk<Application>(relaxed = true)
            ),
            delegate, navigationManager
        )

        viewModel.onEvent(FTSJoinWifiEnterCredentialsEvent.OnSSIDChanged("HomeNet"))
        assertFalse(viewModel.state.value.isNextButtonEnabled)
        viewModel.onEvent(FTSJoinWifiEnterCredentialsEvent.OnPasswordChanged("   "))
        assertEquals("Wi-Fi password can not be empty", viewModel.state.value.passwordFieldError)
        assertFalse(viewModel.state.value.isNextButtonEnabled)
        viewModel.onEvent(FTSJoinWifiEnterCredentialsEvent.OnPasswordChanged("s3cret"))
        assertTrue(viewModel.state.value.isNextButtonEnabled)

        viewModel.onEvent(FTSJoinWifiEnterCredentialsEvent.OnNextClick)
        assertEquals("HomeNet", delegate.getRouterName())
        assertEquals("s3cret", delegate.routerModel)
        verify { navigationManager.navigateToRoute("fts_connect_to_power") }
    }
}
