/*
 * Two-argument callback taking an event action and a label; invoking it does nothing.
 */
package com.valsaro.commerce.presentation.screens.accessories

internal object AccessoriesAttributesAnalyticsLogger : Function2<String, String, Unit> {
    override fun invoke(eventAction: String, label: String) {
    }
}
