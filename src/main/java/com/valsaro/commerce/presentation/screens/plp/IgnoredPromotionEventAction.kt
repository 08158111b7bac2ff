/*
 * Takes the same four promotion event values as the logging action and discards them, because
 * invoke has an empty body.
 */
package com.valsaro.commerce.presentation.screens.plp

private object IgnoredPromotionEventAction {
    @Suppress("UNUSED_PARAMETER")
    fun invoke(
        eventAction: String,
        label: String,
        isModelName: String,
        isInteraction: Boolean
    ) {
    }
}
