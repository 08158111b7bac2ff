/*
 * Callable wrapper whose invoke only forwards to the held onTertiaryButtonClick function.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class TertiaryButtonClick(
    private val onTertiaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onTertiaryButtonClick()
}
