package com.valsaro.commerce.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.robolectric.RuntimeEnvironment
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.dto.cart.CartDto
import com.valsaro.commerce.data.dto.cart.LineDto
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.usecase.cart.ClearSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCachedIsEipOrderUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCachedLineIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.cart.SaveSelectedStoreUseCase
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceCartRepositoryImplTest {

    private lateinit var repository: CommerceCartRepositoryImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "cart-test.preferences_pb").also { it.delete() }
        val dataStore = PreferenceDataStoreFactory.create(
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { file }
        )
        repository = CommerceCartRepositoryImpl(
            CommerceLocalStorage(Json { ignoreUnknownKeys = true }, dataStore),
            mockk(relaxed = true)
        )
    }

    @Test
    fun selectedStoreIsKeptUntilCleared() = runBlocking {
        val store = StoreData(id = "store-7", name = "Main Street")
        SaveSelectedStoreUseCase(repository)(store)

        assertEquals(DataResult.Success<StoreData?>(store, false), GetSelectedStoreUseCase(repository)().first())

        ClearSelectedStoreUseCase(repository)()
        assertEquals(DataResult.Success<StoreData?>(null, false), GetSelectedStoreUseCase(repository)().first())
    }

    @Test
    fun withoutACachedCartTheCartIdIsNull() = runBlocking {
        val result = GetCachedCartIdUseCase(repository).observeCachedCartId().first()

        assertEquals(DataResult.Success<String?>(null, true), result)
    }

    @Test
    fun anAddedCartCachesItsIdFirstLineAndEipFlag() = runBlocking {
        val cart = CartDto(cartId = "cart-1", isEipOrder = true, lines = listOf(LineDto(id = "line-1", transactionCode = "UPGRADE"), LineDto(id = "line-2", transactionCode = "UPGRADE"))).toModel()
        val request = AddToCartRequest(paymentOption = "EIP", isAccessory = false, sku = "sku-9", lineType = "HANDSET")

        CommerceCartRepositoryImplAddToCartResult1(repository, request)(cart, LifeTime.tenMinutes())

        assertEquals(DataResult.Success<String?>("cart-1", true), GetCachedCartIdUseCase(repository).observeCachedCartId().first())
        assertEquals(DataResult.Success<String?>("line-1", true), GetCachedLineIdUseCase(repository).observeCachedLineId().first())
        assertEquals(DataResult.Success<Boolean?>(true, true), GetCachedIsEipOrderUseCase(repository)().first())
    }
}
