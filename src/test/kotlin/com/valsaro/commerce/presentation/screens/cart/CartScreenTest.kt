package com.valsaro.commerce.presentation.screens.cart

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.CartReviewContent
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class CartScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val languageService = mockk<LanguageService> {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" }
    }
    private val navigation = mockk<NavigationManager>(relaxed = true)

    private fun showCart(lines: List<Line>): ComponentActivity {
        val quote = mockk<CartQuote>(relaxed = true) {
            every { this@mockk.lines } returns lines
            every { accessories } returns emptyList()
            every { shippingOptions } returns null
        }
        val viewModel = CartViewModel(
            mockk(relaxed = true), languageService, navigation,
            mockk(relaxed = true), mockk { every { this@mockk(any()) } returns flowOf(DataResult.Success(CartReviewContent(quote, null, null))) },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), SnackBarDelegate(),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService) {
                // The route's ErrorHandler needs the app's Hilt graph; the scaffold it shows is composed directly.
                CartScreenScaffoldLambda(viewModel, viewModel.state.collectAsState())(null)
            }
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        return activity
    }

    private fun nodes(activity: ComponentActivity) = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun texts(activity: ComponentActivity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun theLoadedCartShowsItsLineAndCheckoutGoesToTheOrderReview() {
        val line = mockk<Line>(relaxed = true) { every { lineName } returns "Alex's line" }
        val activity = showCart(listOf(line))

        assertTrue(texts(activity).toString(), "Alex's line" in texts(activity) && "s${com.valsaro.commerce.R.string.cartScreen_label_text}" in texts(activity))
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "s2132025962" } == true }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        verify { navigation.navigate("review_order") }
    }

    @Test
    fun theDevicesPromotionIsListedInTheCartsPromotionSection() {
        val line = mockk<Line>(relaxed = true) { every { device?.price?.promotions } returns listOf(Promotion(promoName = "Save 5")) }
        val texts = texts(showCart(listOf(line)))

        assertTrue(texts.toString(), "s${R.string.cart_modal_title_singular}" in texts && "Save 5" in texts)
    }

    @Test
    fun aQuoteWithoutLinesOrAccessoriesShowsTheEmptyCart() {
        val texts = texts(showCart(emptyList()))

        assertTrue(texts.toString(), "s2132025977" in texts)
        assertFalse("s2132025962" in texts)
    }
}
