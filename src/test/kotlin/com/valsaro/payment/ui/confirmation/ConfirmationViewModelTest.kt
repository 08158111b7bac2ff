package com.valsaro.payment.ui.confirmation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.R
import com.valsaro.payment.analytics.PaymentAnalyticsManager
import com.valsaro.paymentinterface.models.otp.PaymentConfirmationData
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmationViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(confirmation: PaymentConfirmationData, language: LanguageService = mockk(relaxed = true)) = ConfirmationViewModel(
        mockk(relaxed = true), PaymentAnalyticsManager(mockk(relaxed = true), mockk(relaxed = true)), language,
        SavedStateHandle(mapOf("payment_order" to Gson().toJson(confirmation))), navigationManager,
        mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun partialPaymentOfAnAccountWithoutAutoPayShowsTheDueDateNotice() {
        val state = viewModel(
            PaymentConfirmationData(
                authorizationId = "A-7", paymentId = "P-9", chargeAmount = 20f, totalAmount = 80f,
                billDueDate = "Dec 24", banNumber = "955", isPaymentByBank = true
            )
        ).state.value

        assertEquals("#P-9", state.referenceNo)
        assertEquals(20f, state.chargeAmount)
        assertEquals("955", state.banNumber)
        assertEquals("A-7", state.authorizationId)
        assertTrue(state.isPaymentByBank)
        assertTrue(state.isAutoPayInfo)
        assertFalse(state.isProvideFeedbackFeatureFlag)
    }

    @Test
    fun aConfirmationWithoutPaymentIdOrAmountShowsNoNullText() {
        val state = viewModel(PaymentConfirmationData()).state.value

        assertEquals("#", state.referenceNo)
        assertEquals("$", state.amount)
    }

    @Test
    fun doneLeavesThePaymentFlow() {
        val viewModel = viewModel(PaymentConfirmationData(chargeAmount = 80f, totalAmount = 80f))
        assertFalse(viewModel.state.value.isAutoPayInfo)

        viewModel.onEvent(ConfirmationEvent.OnDoneClicked)

        verify { navigationManager.popUpToDestination("otp", true) }
    }

    @Test
    fun aPartlyRestoredAccountGetsTheRestoreWarningAndTheDetailsLinkText() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val state = viewModel(PaymentConfirmationData(chargeAmount = 20f, isSuspended = true), language).state.value

        assertEquals("text-${R.string.payment_confirmation_restore_warning}", state.restoreWarning)
        assertEquals("text-${R.string.payment_confirmation_details}", state.paymentDetails)
    }

    @Test
    fun theDetailsSheetLabelsTheAccountNumberAndAuthorizationCode() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val state = viewModel(PaymentConfirmationData(authorizationId = "A-7", banNumber = "955"), language).state.value

        assertEquals("text-${R.string.add_a_bank_account_number}", state.accountNumberLabel)
        assertEquals("text-${R.string.payment_confirmation_authorization_code}", state.authorizationCodeLabel)
    }
}
