/*
 * Holds a header, an address and a modifier, and when invoked inside composition hands the three
 * unchanged and in order to ShippingAddressView.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.domain.model.Address

internal class ShippingAddressView2(
    private val header: String,
    private val address: Address,
    private val modifier: Modifier,
) {
    @Composable
    public operator fun invoke() {
        ShippingAddressView(header, address, modifier)
    }
}
