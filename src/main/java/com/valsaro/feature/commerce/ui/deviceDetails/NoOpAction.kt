/*
 * Stateless shared function object that does nothing when invoked.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
