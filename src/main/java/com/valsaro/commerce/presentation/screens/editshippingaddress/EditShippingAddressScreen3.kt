package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable

/**
 * Calls [EditShippingAddressScreen] again when its composition is restarted.
 */
internal object EditShippingAddressScreen3 {

    /**
     * Delegates to EditShippingAddressScreen with the same view model.
     */
    @Composable
    operator fun invoke(
        viewModel: EditShippingAddressViewModel
    ) {
        EditShippingAddressScreen(viewModel)
    }
}
