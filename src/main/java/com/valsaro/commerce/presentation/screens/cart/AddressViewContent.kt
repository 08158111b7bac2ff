/*
 * Captures an address, a text style and a modifier, and renders AddressView with them when invoke
 * runs inside composition.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.valsaro.commerce.domain.model.Address

internal class AddressViewContent(
    private val address: Address,
    private val textStyle: TextStyle,
    private val modifier: Modifier
) {
    /**
     * It lacks the operator modifier, so call it by name.
     */
    @Composable
    fun invoke() {
        AddressView(address, textStyle, modifier)
    }
}
