package com.valsaro.commerce.presentation.screens.orderconfirmation

/**
 * No-op click action
 */
private object NoOpClickAction : () -> Unit {
    /**
     * One shared instance; invoking it does nothing, so clicks are ignored.
     */
    override fun invoke() { /* no-op */ }
}
