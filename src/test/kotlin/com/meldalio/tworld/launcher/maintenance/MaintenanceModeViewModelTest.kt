package com.meldalio.tworld.launcher.maintenance

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceModeViewModelTest {

    private val routers = mockk<IRouterCommunicationManager> {
        every { getRouters() } returns emptyList()
    }

    @Test
    fun theScreenShowsTheMaintenanceTheLauncherPassedOn() {
        val viewModel = MaintenanceModeViewModel(
            mockk(relaxed = true),
            mockk(relaxed = true),
            routers,
            SavedStateHandle(mapOf("active" to true, "description" to "Back at noon")),
            mockk(relaxed = true),
        )

        assertEquals(MaintenanceModeState(active = true, description = "Back at noon"), viewModel.state.value)
    }

    @Test
    fun missingArgumentsMeanNoMaintenance() {
        val viewModel = MaintenanceModeViewModel(mockk(relaxed = true), mockk(relaxed = true), routers, SavedStateHandle(), mockk(relaxed = true))

        assertEquals(MaintenanceModeState(active = false, description = null), viewModel.state.value)
    }

    @Test
    fun manageGatewayOpensTheGatewaySetUp() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val deeplinkUtils = mockk<DeeplinkUtils> { every { schemeUri } returns "tworld://" }
        val viewModel = MaintenanceModeViewModel(mockk(relaxed = true), navigationManager, routers, SavedStateHandle(), deeplinkUtils)

        viewModel.onEvent(MaintenanceModeEvents.ManageGatewayButtonClicked)

        verify { navigationManager.handleDeepLink(Uri.parse("tworld://connect/hsi/fts_landing?shouldFinishOnBackPress=true")) }
    }
}
