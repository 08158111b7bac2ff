/*
 * Callback wrapper that forwards each invoke to the wrapped onClick unchanged.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal class OnClickWrapper(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
