/*
 * Adds the payment-arrangement card to the lazy list only when the shared state sets the flag,
 * with a vertical gap above it. The card's instalment, fee and setup texts come from LandingState,
 * and its events go to the landing view model.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class SetUpPaymentSection(
    private val uiState: PaymentSharedState,
    private val landingViewModel: LandingViewModel,
    private val landingState: State<LandingState>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // When the flag is false, nothing is emitted, not even the spacer, so the row takes up no
        // space.
        if (uiState.isPaymentArrangementCard) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalGap))
            setUpPaymentArrangement(
                payInstalment = landingState.value.payinstallments,
                feePay = landingState.value.feePay,
                setupPayment = landingState.value.setupPayment,
            ) {
                landingViewModel.onEvent(it)
            }
        }
    }
}
