/*
 * A reducer that opens or closes the promo sheet from the OnPromoClick flag. Any other event type
 * fails the cast.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent5(
    private val event: AccessoriesEvent
):(AccessoriesState)->AccessoriesState{
    override fun invoke(it: AccessoriesState): AccessoriesState {
        return it.copy(isOpenPromoSheet = (event as AccessoriesEvent.OnPromoClick).isOpenBottomSheet)
    }
}
