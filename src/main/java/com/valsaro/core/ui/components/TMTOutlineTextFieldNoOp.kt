/*
 * Shared no-op callback for parameters that need a () -> Unit.
 */
package com.valsaro.core.ui.components

internal object TMTOutlineTextFieldNoOp : () -> Unit {

    override fun invoke() {}
}
