/*
 * Wraps a four-argument modal logging callback, passing action, label, modal name and flag through
 * in the same order.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class PromotionDetailsModalEvent(
    private val logModalEvent: Function4<String, String, String, Boolean, Unit>
) : Function4<String, String, String, Boolean, Unit> {
    override fun invoke(eventAction: String, label: String, modalName: String, flag: Boolean) {
        logModalEvent.invoke(eventAction, label, modalName, flag)
    }
}
