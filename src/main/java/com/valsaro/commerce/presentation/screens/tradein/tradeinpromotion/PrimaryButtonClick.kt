/*
 * Callable wrapper whose invoke only forwards to the onPrimaryButtonClick function it was built
 * with.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class PrimaryButtonClick(
    private val onPrimaryButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = onPrimaryButtonClick()
}
