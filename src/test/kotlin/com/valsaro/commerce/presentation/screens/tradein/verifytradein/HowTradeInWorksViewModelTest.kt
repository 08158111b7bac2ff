package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.analytics.OrderConfirmationAnalyticsManager
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HowTradeInWorksViewModelTest {

    private val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }

    @Test
    fun bothWaysToTradeInAreShownAndOnlyTheScreenOfTheFlowIsReported() {
        val tradeIn = mockk<TradeInAnalyticManager>(relaxed = true)
        val order = mockk<OrderConfirmationAnalyticsManager>(relaxed = true)
        val fromCart = HowTradeInWorksViewModel(tradeIn, SavedStateHandle(mapOf("DEVICE_NAME" to "iPhone 13", "isCartExist" to true)), order, language, mockk())
        shadowOf(Looper.getMainLooper()).idle()

        val content = fromCart.uiState.value.howTradeInWorksScreenContent!!
        assertEquals(4, content.sendItInSection?.sendItInDetails?.size)
        assertEquals(3, content.goInStoreSection?.goInStoreDetails?.size)
        assertEquals(listOf(true, false), fromCart.uiState.value.textOptions?.items?.map { it.isSelected })
        verify { order.trackOrderConfirmationEvent("How Trade In Works", any(), any()) }
        verify(exactly = 0) { tradeIn.upgradeBaseAnalyticsManager }

        HowTradeInWorksViewModel(tradeIn, SavedStateHandle(mapOf("DEVICE_NAME" to "iPhone 13")), order, language, mockk())
        verify { tradeIn.upgradeBaseAnalyticsManager }
    }
}
