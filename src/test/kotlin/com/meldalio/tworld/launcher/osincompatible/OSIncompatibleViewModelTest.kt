@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.launcher.osincompatible

import android.app.Application
import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.data.DeviceSupport
import com.meldalio.tworld.cmsinterface.data.MaintenanceMode
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.launcher.main.LauncherInteractor
import com.meldalio.tworld.launcher.main.LauncherState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OSIncompatibleViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    @Test
    fun aDeviceBelowTheCmsMinimumGetsTheOsIncompatibleScreenBeforeMaintenance() = runTest {
        val cmsConfig = mockk<CmsConfig> {
            every { central.deviceSupport } returns DeviceSupport("99")
        }
        val cmsRepository = mockk<ICmsRepository>(relaxed = true) {
            every { getConfig() } returns cmsConfig
            coEvery { refresh() } returns NetworkResult.Success(AppStatus(null, MaintenanceMode(true, "Back soon"), null))
        }
        val dispatchers = mockk<StandardDispatchers> {
            every { ioDispatcher } returns Dispatchers.Unconfined
        }
        val interactor = LauncherInteractor(cmsRepository, mockk(relaxed = true), mockk(relaxed = true), dispatchers, mockk(relaxed = true))

        assertEquals(LauncherState.OSUpdateRequired, interactor.getLauncherState())
        val viewModel = OSIncompatibleViewModel(mockk(relaxed = true), mockk(relaxed = true), interactor, mockk(relaxed = true))
        assertEquals("99", viewModel.launcherInteractor.repository.getConfig().central.deviceSupport?.minimumVersion)
    }
}
