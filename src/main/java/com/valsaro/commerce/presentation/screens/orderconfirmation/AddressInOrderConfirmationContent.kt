/*
 * Holds an address, text style and modifier so the AddressInOrderConfirmation composable can be
 * drawn later by invoking this object. Invoke passes the three values through in that order, with
 * no changes or checks of its own.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.valsaro.commerce.domain.model.Address

@Suppress("FunctionNaming")
internal class AddressInOrderConfirmationContent(
    private val address: Address,
    private val textStyle: TextStyle,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        com.valsaro.commerce.presentation.screens.orderconfirmation.AddressInOrderConfirmation(
            address,
            textStyle,
            modifier
        )
    }
}
