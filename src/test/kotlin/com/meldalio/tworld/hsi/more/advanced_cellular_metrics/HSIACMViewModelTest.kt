package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfo
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoType
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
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
class HSIACMViewModelTest {

    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun telemetryOfTheRouterFillsOneRowPerMetricAndMarksMissing5GUnavailable() {
        val lte = TelemetryInfo(-80, -12, -85, 21.0, "B66", "310-260", 9, "2")
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
            coEvery { setMeshEnabled(any(), false) } returns Resource.Success(NetworkTelemetry(lte, null))
        }
        val holder = HSIUserRouterDataHolder()
        val viewModel = HSIACMViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), holder, mockk(relaxed = true), mockk(relaxed = true), manager, mockk<Application>(relaxed = true)),
            mockk(relaxed = true), holder, RouterIllustrationsUtility(), manager
        )

        val state = viewModel.state.value
        // The default router type has no active antenna row.
        assertEquals(TelemetryInfoType.values().toList() - TelemetryInfoType.ACTIVE_ANTENNA, state.telemetryList.map { it.type })
        assertEquals("-80", state.telemetryList.first().value4G)
        assertEquals(true, state.isTelemetry5GContentUnavailable)
        assertEquals(false, state.isContentUnavailable)
        assertEquals(false, state.loading)
    }
}
