package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import com.valsaro.commerce.domain.model.storepickup.StoreData

/**
 * Events raised by the store pick-up bottom sheet.
 */
sealed class StorePickUpEvent {
    object OnStoreUpdateClickEvent : StorePickUpEvent()

    data object OnUpdateClick: StorePickUpEvent()

    /**
     * The list is untyped, so receivers must cast its elements.
     */
    data class UpdateStoreList(val list: List<StoreData>): StorePickUpEvent()
}
