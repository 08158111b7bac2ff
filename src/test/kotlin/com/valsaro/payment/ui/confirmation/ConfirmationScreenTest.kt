package com.valsaro.payment.ui.confirmation

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.analytics.PaymentAnalyticsManager
import com.valsaro.paymentinterface.models.otp.PaymentConfirmationData
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ConfirmationScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ComponentActivity.texts() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { it to node } }

    @Test
    fun thePaidAmountAndMethodShowAndDoneLeavesThePaymentFlow() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val confirmation = PaymentConfirmationData(
            paymentId = "P-9", chargeAmount = 20f, totalAmount = 20f, cardName = "Visa", lastFourDigits = "1234", todayDate = "Dec 15"
        )
        val viewModel = ConfirmationViewModel(
            mockk(relaxed = true), PaymentAnalyticsManager(mockk(relaxed = true), mockk(relaxed = true)), language,
            SavedStateHandle(mapOf("payment_order" to Gson().toJson(confirmation))), navigation,
            mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) { ConfirmationScreen(viewModel) }
        }
        idle()

        val shown = activity.texts().map { it.first }
        assertTrue(shown.toString(), "Visa *1234" in shown && "Dec 15" in shown && shown.any { it.startsWith("$20") })
        activity.texts().first { it.first == "text-2132023800" }.second.let { node ->
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        idle()

        verify { navigation.popUpToDestination("otp", true) }
    }
}
