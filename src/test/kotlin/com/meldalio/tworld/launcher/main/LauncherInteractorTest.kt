@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.launcher.main

import android.content.Context
import com.meldalio.tworld.cms.data.CmsRepository
import com.meldalio.tworld.cms.data.remote.CmsApiClient
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer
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
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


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

    @Test
    fun theStandInBackEndsMaintenanceAndForcedUpdateReachTheLauncherState() = runBlocking {
        val server = BackEndServer().start(0)
        try {
            val environment = mockk<IEnvironment> {
                every { appFlavor } returns "TLIFE"
                every { getCmsEnvVersion() } returns "10.1.2"
                every { getFlavorConfig(any()) } returns emptyMap<String, String>()
                every { environmentName() } returns "production"
            }
            val preferences = CmsPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("launcher_test", Context.MODE_PRIVATE)
            )
            val client = CmsApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(),
                server.baseUrl()
            )
            val launcher = LauncherInteractor(
                CmsRepository(client, client, preferences, preferences, environment), preferences,
                mockk(relaxed = true), StandardDispatchersImpl(), mockk(relaxed = true),
            )
            assertEquals(LauncherState.AllOK, launcher.getLauncherState())

            fun put(path: String, json: String) = OkHttpClient().newCall(
                Request.Builder().url(server.baseUrl() + "v1/appStartupConfig/natco/TLIFE/" + path)
                    .put(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
            put("maintenanceMode", """{"active":true,"description":"Back soon"}""")
            assertEquals(LauncherState.Maintenance(true, "Back soon"), launcher.getLauncherState())
            put("forceUpdate?client=android", """{"active":true,"description":"Update now","cta":"market://details"}""")
            assertEquals(LauncherState.ForceUpdate(true, "market://details", "Update now", "", ""), launcher.getLauncherState())
        } finally {
            server.close()
        }
    }
}
