package com.meldalio.tworld.launcher.main

import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.data.ForceUpdate
import com.meldalio.tworld.cmsinterface.data.MaintenanceMode
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherInteractorTest {

    private val cmsRepository = mockk<ICmsRepository>(relaxed = true)
    private val dispatchers = mockk<StandardDispatchers> {
        every { ioDispatcher } returns Dispatchers.Unconfined
    }
    private val interactor = LauncherInteractor(cmsRepository, mockk(relaxed = true), mockk(relaxed = true), dispatchers, mockk(relaxed = true))

    private fun status(forceUpdate: Boolean, maintenance: Boolean) = AppStatus(
        ForceUpdate(forceUpdate, "market://details", "Update", "Please update", null, true),
        MaintenanceMode(maintenance, "Back soon"),
        null,
    )

    @Test
    fun activeMaintenanceGivesTheMaintenanceState() = runTest {
        coEvery { cmsRepository.refresh() } returns NetworkResult.Success(status(forceUpdate = false, maintenance = true))

        assertEquals(LauncherState.Maintenance(true, "Back soon"), interactor.getLauncherState())
    }

    @Test
    fun forcedUpdateWinsOverMaintenance() = runTest {
        coEvery { cmsRepository.refresh() } returns NetworkResult.Success(status(forceUpdate = true, maintenance = true))

        assertEquals(
            LauncherState.ForceUpdate(true, "market://details", "Please update", "", "Update"),
            interactor.getLauncherState(),
        )
    }

    @Test
    fun aFailedStartUpConfigLetsTheLaunchGoOn() = runTest {
        coEvery { cmsRepository.refresh() } returns NetworkResult.NetworkError(IOException("no route"))

        assertEquals(LauncherState.AllOK, interactor.getLauncherState())
    }
}
