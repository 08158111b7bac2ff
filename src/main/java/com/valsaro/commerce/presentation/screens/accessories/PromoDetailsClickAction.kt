/*
 * A no-argument callback that sends OnPromoDetailsClick with the sheet flag set to true and the
 * stored promotion count.
 */
package com.valsaro.commerce.presentation.screens.accessories

private class PromoDetailsClickAction(
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val promotionsCount: Int
) : () -> Unit {
    override fun invoke() {
        onEvent(AccessoriesEvent.OnPromoDetailsClick(true, promotionsCount))
    }
}
