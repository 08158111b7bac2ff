package com.valsaro.payment.ui.landing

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
    // Spacer leaves a regular-padding gap above the card.
    Spacer(modifier = Modifier.padding(top = LocalTWValues.current.paddings.regular))
    // The selected method is always reported at index 0; handlers forward card selection and add
    // actions to the view model.
    TWCardPaymentSelection(
        paymentType = uiState.selectedMethod,
        arrowEnabled = true,
        paymentLabel = viewModel.getPaymentMethodLabel(uiState.selectedMethod),
        isEditPayment = uiState.isEditPaymentFeatureFlag,
        selectedIndex = 0,
        onSelected = ChooseCardSelectedHandler(viewModel),
        onAdd = ChooseCardAddHandler(viewModel),
        onShown = ChooseCardShownHandler
    )
}
