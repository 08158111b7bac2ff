/*
 * Turns a store choice into an OnSelectStore cart event for onEvent.
 */
package com.valsaro.commerce.presentation.screens.cart

import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData

internal class CartScreenStoreSelectLambda(
    private val onEvent: (CartEvent) -> Unit,
) : (StoreData, List<ShippingOption>?) -> Unit {
    override operator fun invoke(
        store: StoreData,
        storePickupTime: List<ShippingOption>?
    ) {
        // Only the store goes into the event; the pickup-time shipping options, which may be null,
        // are not passed on.
        onEvent(CartEvent.OnSelectStore(store = store))
    }
}
