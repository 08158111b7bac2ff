package com.valsaro.commerce.presentation.screens.pdp

internal class ProductAttributesLogEvent(
    private val onEvent: (ProductDetailEvent) -> Unit,
    private val familyName: String
) : (String, String) -> Unit {
    /**
     * The label is logged as the label. isInteraction is true here, unlike the false used
     * when the sheet opens.
     */
    override fun invoke(eventAction: String, label: String) {
        onEvent(
            ProductDetailEvent.LogModalEvent(
                eventAction = eventAction,
                label = label,
                modalName = "$familyName Specifications",
                isInteraction = true
            )
        )
    }
}
