package com.valsaro.commerce.presentation.screens.verifyshippingaddress

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.data.repository.ProfileRepositoryImpl
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.ValidatedAddress
import com.valsaro.commerce.domain.usecase.AddressValidationStatus
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import com.valsaro.commerce.domain.usecase.cart.GetCustomerProfileIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSavedEditAddressUseCase
import com.valsaro.commerce.domain.usecase.cart.UpdateShippingAddressesUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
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
class VerifyShippingAddressViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun aConfirmedAddressIsSetOnTheCartAndAnIncompleteOneIsRefused() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "verify-address.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val client = CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl(),
            CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
        )
        val carts = CommerceCartRepositoryImpl(storage, client)
        val cart = runBlocking {
            (carts.addToCart(AddToCartRequest(paymentOption = "FULL", isAccessory = false, sku = "PB9-64-GRN", lineType = "HANDSET")) as DataResult.Success<Cart>).data
        }
        val profileId = mockk<GetCustomerProfileIdUseCase> { every { this@mockk() } returns flowOf(DataResult.Success("profile-1")) }

        fun confirm(zip: String): Pair<VerifyShippingAddressViewModel, NavigationManager> {
            val street = mockk<ValidatedAddress>(relaxed = true) {
                every { addressline1 } returns "1 Main St"
                every { cityname } returns "Bellevue"
                every { statecode } returns "WA"
                every { postalcode } returns zip
            }
            carts.setValidatedAddress(ValidatedAddressInfo(street, AddressValidationStatus.Valid, "Ann", "Lee"))
            val navigation = mockk<NavigationManager>(relaxed = true)
            val errors = mockk<GlobalErrorHandler>(relaxed = true)
            coEvery { errors.onError(any(), any(), any(), any(), any(), any()) } returns Unit
            val viewModel = VerifyShippingAddressViewModel(
                mockk(relaxed = true), SavedStateHandle(mapOf("EXT_CART_ID" to cart.extCartId, "LINE_ID" to cart.lines.first().id)),
                navigation, GetSavedEditAddressUseCase(carts), UpdateShippingAddressesUseCase(ProfileRepositoryImpl(client)),
                profileId, errors, mockk(relaxed = true), mockk(relaxed = true)
            )
            settle { viewModel.uiState.value.validatedAddressInfo != null }
            viewModel.onEvent(VerifyShippingAddressEvent.OnConfirmClick)
            settle { !viewModel.uiState.value.isLoading }
            return viewModel to navigation
        }

        val (_, navigation) = confirm("98005")
        verify { navigation.navigateToRoute("cart") }
        assertTrue(server.requests().contains("POST /digital-bff/sales/checkout/v1/update-addresses"))

        val (refused, elsewhere) = confirm("")
        assertTrue(refused.uiState.value.hasVerifyAddressError)
        verify(exactly = 0) { elsewhere.navigateToRoute(any()) }
    }

    private fun settle(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
