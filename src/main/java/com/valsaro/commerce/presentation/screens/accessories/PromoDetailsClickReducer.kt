/*
 * Copies AccessoriesState with isOpenBottomSheet from the event, which must be OnPromoDetailsClick
 * or the cast throws ClassCastException.
 */
package com.valsaro.commerce.presentation.screens.accessories

class PromoDetailsClickReducer(private val event: AccessoriesEvent) : (AccessoriesState) -> AccessoriesState {
    override fun invoke(state: AccessoriesState): AccessoriesState {
        return state.copy(
            isOpenBottomSheet = (event as AccessoriesEvent.OnPromoDetailsClick).isOpenBottomSheet
        )
    }
}
