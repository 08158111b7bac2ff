package com.valsaro.commerce.presentation.screens.tradein.widget

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceStatus
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.ObserveSelectedTradeInDeviceStatusUseCase
import com.valsaro.commerce.domain.usecase.tradein.SkipTradeInDeviceUseCase
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInWidgetViewModelTest {

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun verifiedTradeInShowsItsDeviceAndSkippingClosesTheConfirmation() {
        val device = TradeInDevice(
            ProductData("Carrier", "Acme", "X1", "128", "Black", "", "", "Ada", "5550100", "", 0.0, modelName = "Nova X1"),
            emptyList(), verified = true, isTradeInAccepted = true, eligibleForPromo = false
        )
        val selected = mockk<GetSelectedTradeInDeviceUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success(device)) }
        val byModel = mockk<GetTradeInDeviceUseCase> { every { getTradeInDevice(any()) } returns flowOf(DataResult.Success(device)) }
        val status = mockk<ObserveSelectedTradeInDeviceStatusUseCase> {
            every { this@mockk.invoke() } returns flowOf(DataResult.Success(TradeInDeviceStatus(verified = true, isTradeInAccepted = true)))
        }
        val skip = mockk<SkipTradeInDeviceUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success(device)) }
        val viewModel = TradeInWidgetViewModel(
            mockk(relaxed = true), byModel, selected, skip, status, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.readOnlyUiState.value
        assertEquals(TradeInStatus.VERIFIED, state.tradeInStatus)
        assertEquals("Nova X1 | 128GB", state.deviceName)
        assertEquals("Ada 5550100", state.deviceModel)

        viewModel.showSkipConfirmation()
        viewModel.skipTradeInDevice()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.readOnlyUiState.value.isShowingSkipConfirmation)
    }

    @Test
    fun noTradeInDeviceForTheModelEndsTheLoading() {
        val selected = mockk<GetSelectedTradeInDeviceUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success<TradeInDevice?>(null)) }
        val byModel = mockk<GetTradeInDeviceUseCase> { every { getTradeInDevice(any()) } returns flowOf(DataResult.Success<TradeInDevice?>(null)) }
        val status = mockk<ObserveSelectedTradeInDeviceStatusUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success(TradeInDeviceStatus())) }
        val viewModel = TradeInWidgetViewModel(
            mockk(relaxed = true), byModel, selected, mockk(relaxed = true), status, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(viewModel.readOnlyUiState.value.isLoading)
    }
}
