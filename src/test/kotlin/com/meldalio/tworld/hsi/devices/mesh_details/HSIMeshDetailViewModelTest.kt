package com.meldalio.tworld.hsi.devices.mesh_details

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.valsaro.core.navigation.NavigationManager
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
class HSIMeshDetailViewModelTest {

    private val masterData = MutableStateFlow(RouterMasterData())
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns masterData
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val holder = HSIUserRouterDataHolder()

    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun theAccessPointOfTheRouteIsShownAndRenamedByItsName() {
        val viewModel = HSIMeshDetailViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), holder, mockk(relaxed = true), navigationManager, routerCommunicationManager, mockk<Application>(relaxed = true)),
            SavedStateHandle(mapOf("mesh_service_id" to "MESH-2")),
            StandardDispatchersImpl(),
            MeshUtil(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)),
            holder, routerCommunicationManager, navigationManager, mockk(relaxed = true), mockk(relaxed = true),
            MeshOnboardingDelegate(), mockk(relaxed = true)
        )

        masterData.value = RouterMasterData(
            mesh = listOf(
                MeshUIData(name = "Hall", meshServiceId = "MESH-1", serialNumber = "S1"),
                MeshUIData(
                    name = "Attic", meshServiceId = "MESH-2", serialNumber = "S2",
                    meshStatus = MeshStrengthStatus.ONLINE_POOR_CONNECTION, isInConnectedState = true, isWifiConnected = true
                )
            )
        )
        assertEquals("S2", viewModel.state.value.serialNumber)
        assertEquals(TWStrengthInfoBannerType.POOR, viewModel.state.value.meshStatus)

        viewModel.onEvent(HSIMeshDetailEvent.OnRenameAccessPointClick)
        verify { navigationManager.navigateToRoute(route = "renameAccessPoint?access_point_name=Attic&mesh_service_id=MESH-2") }
    }
}
