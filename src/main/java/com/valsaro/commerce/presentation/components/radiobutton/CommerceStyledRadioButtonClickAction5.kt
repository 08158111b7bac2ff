/*
 * Holds a click callback and forwards each invoke straight to it.
 */
package com.valsaro.commerce.presentation.components.radiobutton

private class CommerceStyledRadioButtonClickAction5(
    private val onClick: () -> Unit,
) {
    operator fun invoke() {
        onClick()
    }
}
