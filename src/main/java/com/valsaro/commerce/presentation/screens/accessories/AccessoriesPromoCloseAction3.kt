/*
 * No-argument callback that closes the promo details by sending OnPromoDetailsClick with false and
 * 0.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesPromoCloseAction3(
    private val onEvent: (AccessoriesEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0))
    }
}
