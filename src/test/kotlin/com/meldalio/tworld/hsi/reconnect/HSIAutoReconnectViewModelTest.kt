package com.meldalio.tworld.hsi.reconnect

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.connection.TWConnectivityManager
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.reconnect.autoReconnect.HSIAutoReconnectViewModel
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIAutoReconnectViewModelTest {

    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        every { getRouters() } returns emptyList()
        every { getWifiCredentials("SN-9") } returns ("Home-5G" to "secret")
        every { getWifiCredentials("SN-0") } returns ("Home-5G" to "")
    }
    private val reconnectionEvent = mockk<IRouterReconnectionEvent>(relaxed = true)

    private fun viewModel(id: String) = HSIAutoReconnectViewModel(
        HSIAnalyticsHelper(mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true), routerCommunicationManager, mockk<Application>(relaxed = true)),
        SavedStateHandle(mapOf("routerUniqueId" to id)),
        TWConnectivityManager(RuntimeEnvironment.getApplication()),
        routerCommunicationManager,
        reconnectionEvent,
    )

    @Test
    fun savedCredentialsOfferTheirNetworkAndMissingOnesReportAnError() {
        assertEquals("Home-5G", viewModel("SN-9").state.value.ssid)
        verify(exactly = 0) { reconnectionEvent.onSavedCredentialsError() }

        assertEquals("", viewModel("SN-0").state.value.ssid)
        verify { reconnectionEvent.onSavedCredentialsError() }
    }
}
