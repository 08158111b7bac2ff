/*
 * Handler that ignores every value change it receives.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

internal object NoOpValueChangeHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op callback
    }
}
