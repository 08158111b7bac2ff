/*
 * Handles Shop Now by running the back callback first and then logging a modal event. That event's
 * modal name embeds familyName, and its flag is always true.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class PromotionDetailsShopNowAction(
    private val onBackClickEvent: () -> Unit,
    private val logModalEvent: Function4<String, String, String, Boolean, Unit>,
    private val familyName: String
) : Function0<Unit> {
    override fun invoke() {
        onBackClickEvent.invoke()
        logModalEvent.invoke(
            "Promotion Details Shop Now Clicked",
            "Shop Now",
            "Current Promotions for $familyName",
            true
        )
    }
}
