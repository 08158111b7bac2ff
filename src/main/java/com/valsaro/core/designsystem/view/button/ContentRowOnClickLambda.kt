/*
 * Wraps a click callback so each invocation forwards to it.
 */
package com.valsaro.core.designsystem.view.button

internal class ContentRowOnClickLambda(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() { this.onClick() }
}
