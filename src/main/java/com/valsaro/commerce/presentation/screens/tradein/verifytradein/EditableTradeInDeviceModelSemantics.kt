/*
 * Sets the content description to modelName, " | " and memoryCapacity taken straight from
 * productData, so "128.0" is spoken as stored, without the visible ".0" removal or "GB" suffix.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.commerce.domain.model.tradein.ProductData

internal class EditableTradeInDeviceModelSemantics(
    private val productData: ProductData,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {
        s.contentDescription =
            productData.modelName + " | " + productData.memoryCapacity
    }
}
