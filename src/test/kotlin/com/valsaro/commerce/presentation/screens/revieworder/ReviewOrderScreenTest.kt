package com.valsaro.commerce.presentation.screens.revieworder

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.util.PaymentFlowManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import com.valsaro.core.navigation.NavigationManager
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsaro.commerce.R as CommerceR

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ReviewOrderScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theScreenLoadsTheQuoteWhenShownAndItsButtonPlacesTheOrder() {
        val languageService = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" }
        }
        val line = mockk<Line>(relaxed = true) {
            every { device?.availableFromDate } returns "01-02-2027"
            every { device?.availableToDate } returns "01-09-2027"
        }
        val quote = mockk<CartQuote>(relaxed = true) {
            every { lines } returns listOf(line)
            every { accessories } returns emptyList()
            every { pricing.tax?.totalTax?.amount } returns 7.5
        }
        val address = mockk<Address>(relaxed = true) { every { address1 } returns "12 Elm St" }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val submitted = slot<SubmitOrderRequest>()
        val viewModel = ReviewOrderViewModelNew(
            mockk(relaxed = true), languageService,
            mockk<PaymentFlowManager>(relaxed = true) { every { formInfo } returns PaymentFormInfo(expiryDate = "0427") }, navigation, mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(quote)) },
            mockk { every { observeCachedCartId() } returns flowOf(DataResult.Success("cart-5")) },
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(address)) }, mockk(relaxed = true),
            mockk { every { this@mockk(capture(submitted)) } returns flowOf(DataResult.Success(null)) }, mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) },
            mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService) {
                // The entry's ErrorHandler needs the app's Hilt graph; the scaffold it shows is composed directly.
                ReviewOrderScreenScaffold(viewModel, viewModel.uiState.collectAsState(), languageService, viewModel.purchaseSummaryState.collectAsState(), null)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val all = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val texts = all.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "12 Elm St" in texts.joinToString() && "\$7.50" in texts)
        // The shipping-method blade speaks its delivery window.
        assertTrue(all.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.single()?.contains("Jan 09") == true })

        val placeOrder = all.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "s${CommerceR.string.review_order_continue}" } == true }
        generateSequence(placeOrder) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { submitted.isCaptured }
        assertEquals("cart-5", submitted.captured.cartId)
        verify { navigation.navigateToRoute("order_confirmation") }
    }
}
