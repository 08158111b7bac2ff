/*
 * Sets the content description to lineName, a space, and the unformatted lineNumber, so when both
 * are empty it is a single space, unlike the visible colour and carrier fallback.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.commerce.domain.model.tradein.ProductData

internal class EditableTradeInDeviceLineSemantics(
    private val productData: ProductData,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {
        s.contentDescription =productData.lineName +
                " " + productData.lineNumber
    }
}
