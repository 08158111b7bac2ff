/*
 * Wraps onClick so the callback can be called as an invokable object.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class RadioButtonViewClickAction(
    private val onClick: () -> Unit
) {

    operator fun invoke() = onClick()
}
