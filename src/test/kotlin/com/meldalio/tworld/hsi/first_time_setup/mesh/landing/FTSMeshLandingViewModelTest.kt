package com.meldalio.tworld.hsi.first_time_setup.mesh.landing

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import io.mockk.every
import io.mockk.mockk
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
class FTSMeshLandingViewModelTest {

    @Test
    fun openedFromTheCoreAppTheSetupStartsOverAsSkippedForTheCurrentGateway() {
        val delegate = MeshOnboardingDelegate().apply { isOnboarded = true; step = 3 }
        val viewModel = FTSMeshLandingViewModel(
            HSIAnalyticsHelper(
                mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), mockk(relaxed = true),
                mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
                mockk<Application>(relaxed = true)
            ),
            SavedStateHandle(mapOf("is_from_core_app" to true, "routerType" to "SAGEMCOM")),
            mockk(relaxed = true),
            mockk(relaxed = true),
            delegate,
            mockk(relaxed = true),
            mockk(relaxed = true) { every { getRouterUniqueId() } returns "gw-1" },
        )

        assertTrue(viewModel.isFromCoreApp)
        assertTrue(delegate.isSkipped)
        assertFalse(delegate.isOnboarded)
        assertEquals(0, delegate.step)
        assertEquals(RouterType.SAGEMCOM, delegate.routerType)
        assertEquals("gw-1", delegate.routerUniqueId)
    }
}
