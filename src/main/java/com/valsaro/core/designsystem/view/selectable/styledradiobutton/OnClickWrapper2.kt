/*
 * Same forwarding wrapper as OnClickWrapper: each invoke calls the wrapped onClick.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

internal class OnClickWrapper2(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
