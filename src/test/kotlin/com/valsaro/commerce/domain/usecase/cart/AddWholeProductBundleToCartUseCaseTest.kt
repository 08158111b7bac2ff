package com.valsaro.commerce.domain.usecase.cart

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceAccessoriesRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.cart.TransactionCode
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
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
class AddWholeProductBundleToCartUseCaseTest {

    private lateinit var server: BackEndServer
    private lateinit var cart: CommerceCartRepositoryImpl
    private lateinit var useCase: AddWholeProductBundleToCartUseCase

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val file = File(RuntimeEnvironment.getApplication().filesDir, "bundle.preferences_pb").also { it.delete() }
        val client = CommerceApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
        )
        cart = CommerceCartRepositoryImpl(
            CommerceLocalStorage(
                Json { ignoreUnknownKeys = true },
                PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
            ),
            client
        )
        useCase = AddWholeProductBundleToCartUseCase(cart, mockk(relaxed = true), CommerceAccessoriesRepositoryImpl(client))
    }

    @After
    fun tearDown() {
        server.close()
    }

    private val oldPhone = TradeInDevice(
        productData = ProductData("Unlocked", "Orbix", "Nova 7", "64", "Blue", "356938035643809", "", "Ada", "5550100", "356938035643809", 180.0, modelName = "Nova 7"),
        questions = emptyList(),
        verified = true,
        isTradeInSkipped = true,
        eligibleForPromo = false
    )

    @Test
    fun anUpgradeOnInstalmentsPutsTheChosenDeviceOnTheLineAndKeepsTheCart() = runBlocking {
        val result = useCase(oldPhone, "", "", PaymentOption.EIP, "NX1-256-SND", "5550100", "Ada").first() as DataResult.Success<Cart>

        val line = result.data.lines.single()
        assertEquals(TransactionCode.UPGRADE, line.transactionCode)
        assertEquals("5550100", line.phoneNumber)
        assertTrue(result.data.isEipOrder)
        assertEquals(DataResult.Success<String?>(result.data.cartId, true), GetCachedCartIdUseCase(cart).observeCachedCartId().first())
    }

    @Test
    fun withoutATradeInDeviceNothingIsSent() = runBlocking {
        val result = useCase(null, "", "", PaymentOption.FULL, "NX1-256-SND", "5550100", "Ada").first()

        assertTrue(result is DataResult.Error.GeneralError)
        assertTrue(server.requests().isEmpty())
    }
}
