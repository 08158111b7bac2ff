/*
 * Forwards each event action and label, in that order, unchanged to the wrapped analytics
 * callback.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

internal class BottomSheetContentAnalytics(
    private val onAnalytics: (String, String) -> Unit
) : Function2<String, String, Unit> {
    override operator fun invoke(eventAction: String, label: String) {
        onAnalytics(eventAction, label)
    }

}
