package com.valsaro.commerce.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.AuditRecord
import com.valsaro.commerce.domain.model.PaymentAddress
import com.valsaro.commerce.domain.model.PaymentRequest
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest
import com.valsaro.commerce.domain.usecase.plp.GetPricingListUseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceShopFlowTest {

    private lateinit var server: BackEndServer
    private lateinit var products: CommerceProductRepositoryImpl
    private lateinit var cart: CommerceCartRepositoryImpl
    private lateinit var checkout: CommerceCheckoutRepositoryImpl

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "shop-flow.preferences_pb").also { it.delete() }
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
        products = CommerceProductRepositoryImpl(storage, client)
        cart = CommerceCartRepositoryImpl(storage, client)
        checkout = CommerceCheckoutRepositoryImpl(storage, client)
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun order(cartId: String) = SubmitOrderRequest(
        cartId, "profile-1", true, listOf(AuditRecord()),
        PaymentRequest("Ada", "Lane", "Ada Lane", PaymentAddress("Ada", "Lane", "1 Main St", "Springfield", state = "WA", zipCode = "98001"),
            "VISA", "4111111111111111", "123", "12/30", 0.0, "ext-$cartId", cartId)
    )

    @Test
    fun productListShowsTheDevicesOfTheCategory() = runBlocking {
        val result = products.getProductList("CELLPHONES") as DataResult.Success

        assertEquals(listOf("Nova X1", "Pebble 9"), result.data!!.product.map { it.familyName })
    }

    @Test
    fun theProductListIsPricedByEachProductsDefaultSku() = runBlocking {
        val prices = (GetPricingListUseCase(products)().first() as DataResult.Success).data

        assertEquals(mapOf("NX1-128-BLK" to 599.99, "PB9-64-GRN" to 299.99), prices.associate { it.defaultSku to it.frpPrice?.first()?.salePrice })
    }

    @Test
    fun aDeviceAddedToTheCartIsOrderedAndTheCartIsThenGone() = runBlocking {
        val added = cart.addToCart(AddToCartRequest(paymentOption = "EIP", isAccessory = false, sku = "NX1-256-SND", lineType = "HANDSET")) as DataResult.Success
        val cartId = added.data.cartId
        assertEquals(1, added.data.lines.size)
        assertTrue(added.data.isEipOrder)

        val placed = checkout.submitOrderDetails(order(cartId)) as DataResult.Success
        assertEquals(cartId, placed.data!!.quote.cartId)

        assertTrue(checkout.submitOrderDetails(order(cartId)) is DataResult.Error.ServerError)
    }

    @Test
    fun aRemovedLineLeavesTheCartAndAnUnknownSkuIsRefused() = runBlocking {
        val added = cart.addToCart(AddToCartRequest(paymentOption = "FULL", isAccessory = false, sku = "PB9-64-GRN", lineType = "HANDSET")) as DataResult.Success
        val lineId = added.data.lines.single().id

        val removed = cart.removeFromCart(RemoveFromCartRequest(lineId, null, added.data.cartId)) as DataResult.Success
        assertEquals(0, removed.data!!.lines.size)

        val refused = cart.addToCart(AddToCartRequest(paymentOption = "FULL", isAccessory = false, sku = "NO-SUCH-SKU", lineType = "HANDSET"))
        assertEquals("SKU_NOT_FOUND", (refused as DataResult.Error.ServerError).data?.code)
    }
}
