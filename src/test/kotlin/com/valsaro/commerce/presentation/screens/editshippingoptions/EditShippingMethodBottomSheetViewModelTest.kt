package com.valsaro.commerce.presentation.screens.editshippingoptions

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceRepositoryImpl
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetShippingOptionsUseCase
import com.valsaro.commerce.domain.usecase.cart.GetUpdatedShippingOptionsUseCase
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditShippingMethodBottomSheetViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theChosenShippingMethodIsSavedOnTheCartAndNoChoiceIsRefused() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "edit-shipping.preferences_pb").also { it.delete() }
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
        val cartRepository = CommerceCartRepositoryImpl(storage, client)
        val repository = CommerceRepositoryImpl(storage, client)
        val cart = runBlocking {
            (cartRepository.addToCart(AddToCartRequest(paymentOption = "FULL", isAccessory = false, sku = "PB9-64-GRN", lineType = "HANDSET")) as DataResult.Success<Cart>).data
        }
        val ground = runBlocking {
            (GetShippingOptionsUseCase(GetCachedCartIdUseCase(cartRepository), repository)("98005").first() as DataResult.Success).data!!.first { it.carrier == "GROUND" }
        }
        val viewModel = EditShippingMethodBottomSheetViewModel(
            mockk(relaxed = true),
            mockk(relaxed = true),
            GetUpdatedShippingOptionsUseCase(GetCachedCartIdUseCase(cartRepository), repository),
            mockk(relaxed = true),
            mockk(relaxed = true)
        )

        viewModel.updateShippingOptionApi(cart.extCartId, false)
        waitWhileLoading(viewModel)
        assertFalse(viewModel.uiState.value.isUpdateShippingOptionSuccess)

        viewModel.setState { it.copy(selectedShippingOptions = ground) }
        viewModel.updateShippingOptionApi(cart.extCartId, false)
        waitWhileLoading(viewModel)
        assertTrue(viewModel.uiState.value.isUpdateShippingOptionSuccess)
    }

    private fun waitWhileLoading(viewModel: EditShippingMethodBottomSheetViewModel) {
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
