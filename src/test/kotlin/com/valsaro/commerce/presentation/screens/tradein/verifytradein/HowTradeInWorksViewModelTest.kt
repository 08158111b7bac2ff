package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.analytics.OrderConfirmationAnalyticsManager
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Rule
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

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun choosingGoInStoreOnTheScreenSelectsThatWay() {
        val viewModel = HowTradeInWorksViewModel(mockk(relaxed = true), SavedStateHandle(mapOf("DEVICE_NAME" to "iPhone 13")), mockk(relaxed = true), language, mockk(relaxed = true))
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent { CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) { HowTradeInWorksRoute(viewModel = viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()

        val goInStore = viewModel.uiState.value.textOptions!!.items[1].text
        val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val option = shown.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == goInStore }
        generateSequence(option) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), viewModel.uiState.value.textOptions?.items?.map { it.isSelected })
    }
}
