/*
 * Shows the currently selected payment method as a selected card on the landing screen, after a
 * top spacer. Selecting the card sends a landing-method-selected event. Editing goes through the
 * choose-payment-method edit lambda, which wraps the view model's event sink.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.payment.ui.choosePaymentMethod.ChoosePaymentMethodNavigateToEditLambda
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.payment.reusables.TWCardPaymentSelection

@Composable
fun PaymentSelectionItem(
    uiState: PaymentSharedState,
    viewModel: PaymentSharedViewModel
) {
    // The spacer comes before the null check, so the padding appears even when no method is
    // selected.
    Spacer(modifier = Modifier.padding(top = LocalTWValues.current.paddings.regular))
    // The selected method is always reported at index 0; selecting it marks the landing method as
    // chosen and editing opens the card or bank editor.
    val selectedMethod = uiState.selectedMethod ?: return
    TWCardPaymentSelection(
        contentDescription = viewModel.getPaymentMethodLabel(selectedMethod).ifEmpty { null },
        isSelected = true,
        isEditPaymentFeatureFlag = uiState.isEditPaymentFeatureFlag,
        isPaymentLanding = true,
        defaultLabel = uiState.defaultLabel,
        paymentMethodList = selectedMethod,
        index = 0,
        editLabel = uiState.edit,
        expiredCardLabel = uiState.expireCardLabel,
        onPaymentMethodOptionSelected = { viewModel.onEvent(PaymentSharedEvent.OnLandingPaymentMethodSelected()) },
        onEditClick = ChoosePaymentMethodNavigateToEditLambda(PaymentSharedEventReference(viewModel)),
        isDeleteBank = {},
    )
}
