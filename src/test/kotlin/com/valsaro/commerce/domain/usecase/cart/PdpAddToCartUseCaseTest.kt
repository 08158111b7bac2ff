package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceAccessoriesRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.usecase.AddProductToCartUseCase
import com.valsaro.commerce.domain.usecase.accessories.UpdateSelectedAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.p360.AddProtectionPlanUseCase
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

class PdpAddToCartUseCaseTest {

    private val server = BackEndServer().start(0)
    private val apiClient = CommerceApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), CommerceTraceHeadersInterceptor({ "" }, { "" })
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun selectedAccessoriesGoOnTheDevicesCartInFullWhenNoPaymentWasChosen() {
        val accessories = CommerceAccessoriesRepositoryImpl(apiClient)
        val deviceCart = runBlocking {
            UpdateSelectedAccessoriesUseCase(accessories).updateSelectedAccessories("FULL", "NX1-CASE-CLR", true, null, null).first()
            CommerceCartRepositoryImpl(mockk(relaxed = true), apiClient)
                .addToCart(AddToCartRequest(paymentOption = "FULL", isAccessory = false, sku = "NX1-128-BLK", lineType = "UPGRADE"))
        }
        val addProduct = mockk<AddProductToCartUseCase> { every { this@mockk.invoke(any(), any(), any(), any(), any()) } returns flowOf(deviceCart) }
        val useCase = PdpAddToCartUseCase(
            addProduct, AddProtectionPlanUseCase(mockk()), accessories, mockk(), mockk(), mockk { every { getAuthLevel() } returns "LOA1" }
        )

        val cart = runBlocking { useCase(PaymentOption.FULL, "NX1-128-BLK", "", "", "", "").first() as DataResult.Success }

        assertEquals(listOf("NX1-CASE-CLR" to "FULL"), cart.data!!.accessories.map { it.id to it.selectedPricingOption })
    }
}
