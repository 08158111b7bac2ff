package com.valsaro.commerce.domain.usecase.tradein

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.robolectric.RuntimeEnvironment
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInSelectionTest {

    private lateinit var tradeInRepository: CommerceTradeInRepositoryImpl
    private lateinit var productRepository: CommerceProductRepositoryImpl

    private val device = TradeInDevice(
        productData = ProductData(
            carrier = "T-Mobile", make = "Apple", model = "A2633", memoryCapacity = "128.0", color = "Blue",
            imei = "356789012345678", imageUrl = "", lineName = "Ann", lineNumber = "5551234567",
            serialNumber = "", standardTradeInPrice = 200.0, modelName = "iPhone 13"
        ),
        questions = emptyList(),
        verified = true,
        isTradeInAccepted = true,
        eligibleForPromo = true
    )

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "tradein-test.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { file }
            )
        )
        tradeInRepository = CommerceTradeInRepositoryImpl(storage, mockk(relaxed = true))
        productRepository = CommerceProductRepositoryImpl(storage, mockk(relaxed = true))
    }

    @Test
    fun aSelectedDeviceIsStoredForItsProductFamilyAndReported() = runBlocking {
        productRepository.setFamilyName("iphone-16")

        val saved = UpdateSelectedTradeInDeviceUseCase(productRepository, tradeInRepository)(device).first()

        assertEquals(DataResult.Success(device, false), saved)
        assertEquals(
            DataResult.Success(TradeInDeviceStatus(verified = true, isTradeInAccepted = true), false),
            ObserveSelectedTradeInDeviceStatusUseCase(tradeInRepository)().first()
        )
        val selected = GetSelectedTradeInDeviceUseCase(productRepository, tradeInRepository)().first()
        // The memory capacity comes back without its ".0".
        assertEquals("128", ((selected as DataResult.Success).data as TradeInDevice).productData.memoryCapacity)
    }

    @Test
    fun withoutAProductFamilyNothingIsStored() = runBlocking {
        val result = UpdateSelectedTradeInDeviceUseCase(productRepository, tradeInRepository)(device).first()

        assertTrue(result is DataResult.Error.GeneralError)
    }

    @Test
    fun skippingMarksTheStoredDeviceSkipped() = runBlocking {
        productRepository.setFamilyName("iphone-16")
        val getSelected = GetSelectedTradeInDeviceUseCase(productRepository, tradeInRepository)
        val update = UpdateSelectedTradeInDeviceUseCase(productRepository, tradeInRepository)

        assertTrue(SkipTradeInDeviceUseCase(getSelected, update)().first() is DataResult.Error.GeneralError)

        update(device).first()
        val skipped = SkipTradeInDeviceUseCase(getSelected, update)().first()

        assertEquals(true, ((skipped as DataResult.Success).data as TradeInDevice).isTradeInSkipped)
        assertEquals(
            DataResult.Success(TradeInDeviceStatus(verified = true, isTradeInAccepted = true, isTradeInSkipped = true), false),
            ObserveSelectedTradeInDeviceStatusUseCase(tradeInRepository)().first()
        )
    }

    @Test
    fun anUnknownDeviceIsKeptUntilTradeInIsSkipped() = runBlocking {
        SaveTempTradeInDeviceUseCase(tradeInRepository)(device.copy(isUnknown = true))

        assertEquals(true, GetTempTradeInDeviceUseCase(tradeInRepository)().first().let { (it as DataResult.Success).data?.isUnknown })

        tradeInRepository.skipTradeIn()
        assertNull((GetTempTradeInDeviceUseCase(tradeInRepository)().first() as DataResult.Success).data)
    }
}
