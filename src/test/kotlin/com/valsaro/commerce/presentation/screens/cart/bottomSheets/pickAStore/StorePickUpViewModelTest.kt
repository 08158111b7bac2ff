package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceRepositoryImpl
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetShippingOptionsUseCase
import com.valsaro.commerce.presentation.StorePickUpAnalyticsManager
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorePickUpViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun listsThePickUpStoresNearTheZipCodeOfTheCart() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "store-pickup.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val client = CommerceApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
        )
        val cart = CommerceCartRepositoryImpl(storage, client)
        runBlocking { cart.addToCart(AddToCartRequest(paymentOption = "FULL", isAccessory = false, sku = "PB9-64-GRN", lineType = "HANDSET")) }
        LanguageService.translationCache = null
        val languageService = LanguageService(
            context,
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true),
            mockk(relaxed = true)
        )
        val viewModel = StorePickUpViewModel(
            mockk(relaxed = true),
            languageService,
            GetShippingOptionsUseCase(GetCachedCartIdUseCase(cart), CommerceRepositoryImpl(storage, client)),
            mockk(relaxed = true),
            StorePickUpAnalyticsManager(mockk(relaxed = true))
        )

        var loaderHidden = false
        viewModel.getStoreList("98005") { loaderHidden = true }
        val deadline = System.currentTimeMillis() + 5_000
        while (!loaderHidden && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Main Street", "Harbor Mall"), viewModel.state.value.localStorelist.map { it.name })
        assertFalse(viewModel.state.value.isLoading)
    }
}
