package com.valsaro.shop

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.featureflags.data.remote.FeatureFlagsApiClient
import com.valsaro.core.featureflags.data.repository.FeatureFlagsRepositoryImpl
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import io.mockk.every
import io.mockk.mockk
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA2" }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("tworld.backend.url")
    }

    @Test
    fun aUserWhoseShopFlagIsOffIsShownTheAccountHubExperience() {
        val enabled = shopViewModel("shop-on")
        waitFor { enabled.uiState.value.userAuthLevel == "LOA2" }
        assertTrue(enabled.isAuthenticated)
        assertFalse(enabled.uiState.value.isTFBUser)

        val put = URL(server.baseUrl() + "digital-bff/common/eligibility/v1/features/general/allow_shop").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("""{"status":"OFF"}""".toByteArray()) }
        check(put.responseCode == 200)

        val disabled = shopViewModel("shop-off")
        waitFor { disabled.uiState.value.isTFBUser }
        assertTrue(disabled.uiState.value.isTFBUser)
    }

    private fun shopViewModel(name: String): ShopViewModel {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "$name.preferences_pb").also { it.delete() }
        val storage = AppLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val client = FeatureFlagsApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(),
            mockk(relaxed = true)
        )
        val flags = GetFeatureFlagByNameUseCase(FeatureFlagsRepositoryImpl(client, storage, auth), StandardDispatchersImpl())
        val globalInfo = mockk<GlobalInfo>(relaxed = true) { every { coroutineScope } returns CoroutineScope(Dispatchers.IO + SupervisorJob()) }
        return ShopViewModel(mockk(relaxed = true), auth, null, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), flags, globalInfo)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
