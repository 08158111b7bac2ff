package com.meldalio.tworld.launcher.main

import android.content.Context
import com.meldalio.tworld.cms.data.CmsRepository
import com.meldalio.tworld.cms.data.remote.CmsApiClient
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LauncherInteractorTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun put(path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "v1/appStartupConfig/natco/TLIFE/" + path)
            .put(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    @Test
    fun theStartUpConfigPicksForceUpdateOverMaintenanceOverTheLaunch() = runBlocking {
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
        val interactor = LauncherInteractor(
            CmsRepository(client, client, preferences, preferences, environment), preferences,
            mockk(relaxed = true), StandardDispatchersImpl(), mockk(relaxed = true),
        )
        assertEquals(LauncherState.AllOK, interactor.getLauncherState())

        put("maintenanceMode", """{"active":true,"description":"Back soon"}""")
        assertEquals(LauncherState.Maintenance(true, "Back soon"), interactor.getLauncherState())

        put("forceUpdate?client=android", """{"active":true,"description":"Update now","cta":"market://details"}""")
        assertEquals(
            LauncherState.ForceUpdate(true, "market://details", "Update now", "", ""),
            interactor.getLauncherState(),
        )
    }
}
