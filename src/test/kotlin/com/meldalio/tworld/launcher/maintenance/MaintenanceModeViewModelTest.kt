package com.meldalio.tworld.launcher.maintenance

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import io.mockk.every
import io.mockk.mockk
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
}
