package com.meldalio.tworld.cms.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.meldalio.tworld.cms.data.remote.CmsApiClient
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CmsRepositoryTest {

    private lateinit var server: BackEndServer
    private lateinit var preferences: CmsPreferences
    private lateinit var repository: CmsRepository

    private val environment = mockk<IEnvironment> {
        every { appFlavor } returns "TLIFE"
        every { getCmsEnvVersion() } returns "10.1.2"
        every { getFlavorConfig(any()) } returns emptyMap<String, String>()
        every { environmentName() } returns "production"
    }

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val context = RuntimeEnvironment.getApplication()
        preferences = CmsPreferences(context.getSharedPreferences("cms_test", Context.MODE_PRIVATE))
        val client = CmsApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl()
        )
        repository = CmsRepository(client, client, preferences, preferences, environment)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun configIsBuiltFromEveryDiffAndStored() = runBlocking {
        repository.loadCmsConfig()

        val config = repository.getCmsConfig()!!
        // Version 2 changed the minimum OS version that version 1 set.
        assertEquals("28", config.central.deviceSupport?.minimumVersion)
        assertEquals(2, config.version)
        assertEquals(2, preferences.getCmsConfigDiffVersion("10.1.2"))
        assertEquals("28", preferences.getCmsConfig("10.1.2")?.central?.deviceSupport?.minimumVersion)
    }

    @Test
    fun refreshReportsTheServersMaintenanceState() = runBlocking {
        assertTrue(repository.refresh() is NetworkResult.Success)
        assertFalse(repository.isMaintenanceMode())

        val body = """{"active":true,"description":"Back soon"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "v1/appStartupConfig/natco/TLIFE/maintenanceMode").put(body).build()
        ).execute().close()

        val status = repository.refresh() as NetworkResult.Success
        assertEquals("Back soon", status.response.maintenanceMode?.description)
        assertTrue(repository.isMaintenanceMode())
    }

    @Test
    fun translationsOfAllVersionsAreKeptForTheAppVersion() = runBlocking {
        repository.fetchItem(2)

        val diff = preferences.getTranslationDiff("10.1.2")!!
        assertEquals("Loading", diff.mLanguageDiffs["en"]?.get("launcher_loading"))
        assertEquals("En mantenimiento", diff.mLanguageDiffs["es"]?.get("maintenance_title"))
        assertEquals(2, preferences.getTranslationConfigDiffVersion("10.1.2"))
    }
}
