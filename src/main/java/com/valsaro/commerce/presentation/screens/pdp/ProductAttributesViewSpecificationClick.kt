/*
 * Handles a tap on the view-specification action. When product info is present, it shows the
 * specification bottom sheet by setting its state to true and logs a modal event that is not
 * marked as an interaction. The given click callback then runs in every case.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.domain.model.ProductFamily

internal class ProductAttributesViewSpecificationClick(
    private val productInfo: ProductFamily?,
    private val onViewSpecificationClick: () -> Unit,
    private val onEvent: (ProductDetailEvent) -> Unit,
    private val familyName: String,
    private val specificationBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When productInfo is null, the sheet stays hidden and nothing is logged, but
        // onViewSpecificationClick below still runs.
        productInfo?.let {
            specificationBottomSheet.value = true
            onEvent(
                ProductDetailEvent.LogModalEvent(
                    eventAction = "Device Specification Modal Popup",
                    label = "Specification",
                    modalName = "$familyName Specifications",
                    isInteraction = false
                )
            )
        }
        onViewSpecificationClick()
    }
}
