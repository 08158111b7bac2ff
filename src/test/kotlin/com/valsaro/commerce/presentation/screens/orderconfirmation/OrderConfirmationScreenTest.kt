package com.valsaro.commerce.presentation.screens.orderconfirmation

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
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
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
class OrderConfirmationScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val languageService = mockk<LanguageService> {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" }
    }
    private val navigation = mockk<NavigationManager>(relaxed = true)

    private fun showConfirmation(store: StoreData?): ComponentActivity {
        val response = mockk<SubmitOrderResponse>(relaxed = true) {
            every { externalOrderNumber } returns "ORD-7"
            every { quote.lines } returns listOf(mockk(relaxed = true) { every { device?.familyName } returns "Pixel 9" })
        }
        val viewModel = OrderConfirmationViewModel(
            mockk(relaxed = true),
            mockk { every { getOrderConfirmationData() } returns flowOf(DataResult.Success(response)) },
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) },
            languageService, mockk(relaxed = true), navigation, mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(store)) },
            mockk(relaxed = true),
            mockk { every { this@mockk("commerce", "dcc_responsiveness") } returns flowOf(FeatureFlag("dcc_responsiveness", FeatureStatus.OFF, null, null)) },
            mockk(relaxed = true), mockk(relaxed = true), SnackBarDelegate(),
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService, LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                // The entry's ErrorHandler needs the app's Hilt graph; the screen it shows is composed directly.
                OrderConfirmationScreen2(viewModel, viewModel.uiState.collectAsState(), { _, _ -> }, null)
            }
        }
        awaitMain { texts(activity).any { "ORD-7" in it } }
        return activity
    }

    private fun texts(activity: ComponentActivity) = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun theSubmittedOrderShowsInTheScrollingContentAndTheCloseButtonLeavesTheFlow() {
        val activity = showConfirmation(null)
        fun all() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

        val order = all().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> "ORD-7" in t.text } == true }
        assertTrue(generateSequence(order) { it.parent }.any { SemanticsActions.ScrollBy in it.config })
        all().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Shop") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        verify { navigation.popUpToDestination("upgrade", true) }
    }

    @Test
    fun aStorePickupOrderShowsTheStoreTaxLabelAndLeavesTheTaxToBeDetermined() {
        val texts = texts(showConfirmation(mockk(relaxed = true)))

        assertTrue(texts.toString(), "s${R.string.estimated_tax_store_pickup_base}" in texts)
        assertTrue("s${R.string.tbd_default}" in texts)
        assertFalse("s${R.string.shipping_address_title}" in texts)
    }
}
