package com.valsaro.commerce.presentation.screens.promo

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.featureflags.data.remote.FeatureFlagsApiClient
import com.valsaro.core.featureflags.data.repository.FeatureFlagsRepositoryImpl
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
class PromotionDetailsViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA2" }
    private val navigation = mockk<NavigationManager>(relaxed = true)

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("tworld.backend.url")
    }

    @Test
    fun aPromotionWithoutItsDeviceFamilyIsAFullErrorAndOneWithItOpensTheNativeUpgrade() {
        val missing = viewModel(mapOf("promoId" to "promo-1"))
        assertEquals(GlobalErrorType.FULL, missing.uiState.value.error?.type)
        assertEquals("PROMO-FAMILY-NAME-MISSING-ERROR", missing.uiState.value.error?.errorCode)

        viewModel(mapOf("devicefamily" to "pixel-9"))
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            if (runCatching { verify { navigation.navigateToRoute("pdp?devicefamily=pixel-9&promoId=") } }.isSuccess) break
        }
        verify { navigation.navigateToStart() }
        verify { navigation.navigateToRoute("pdp?devicefamily=pixel-9&promoId=") }
    }

    private fun viewModel(arguments: Map<String, String>): PromotionDetailsViewModel {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "promo.preferences_pb").also { it.delete() }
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
        return PromotionDetailsViewModel(
            mockk(relaxed = true), SavedStateHandle(arguments), mockk(relaxed = true), mockk(relaxed = true), mockk(),
            navigation, mockk(), flags, mockk(), mockk(), mockk(), mockk(), auth
        )
    }
}
