/*
 * Handler that ignores every value the state dropdown reports.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

internal object StateDropdownNoOpHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op callback
    }
}
