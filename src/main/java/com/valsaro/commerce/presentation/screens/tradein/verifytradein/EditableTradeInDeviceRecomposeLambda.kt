/*
 * Wraps a call to EditableTradeInDevice in a composable function object. The constructor fixes
 * productData, uiState, modifier and padding, and every invoke() passes those same four values
 * through unchanged, so the call can go wherever a composable () -> Unit is expected.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.domain.model.tradein.ProductData

internal class EditableTradeInDeviceRecomposeLambda(
    private val productData: ProductData,
    private val uiState: VerifyTradeInDeviceUiState,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EditableTradeInDevice(
            productData = productData,
            uiState = uiState,
            modifier = modifier,
            contentPadding = contentPadding,
        )
    }
}
