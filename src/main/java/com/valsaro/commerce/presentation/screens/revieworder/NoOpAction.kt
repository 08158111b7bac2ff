/*
 * Shared no-argument callback that does nothing when invoked.
 */
package com.valsaro.commerce.presentation.screens.revieworder

object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
