package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

/**
 * A callback with no arguments that does nothing when invoked.
 */
internal object RouteNoOpFirst : () -> Unit {
    override fun invoke() {
        // intentional no-op
    }
}
