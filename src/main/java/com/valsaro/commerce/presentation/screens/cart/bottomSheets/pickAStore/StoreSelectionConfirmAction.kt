package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData

/** Returns a click handler for the "Update" button that notifies the caller of the selected store and closes the sheet. */
internal fun storeSelectionConfirmAction(
    storePickUpState: StorePickUpState,
    selectedStoreState: MutableState<StoreData?>,
    onStoreSelected: (StoreData, List<ShippingOption>) -> Unit,
    onDismissRequest: () -> Unit,
    onEvent: (StorePickUpEvent) -> Unit,
) = {
    selectedStoreState.value?.let {
        // Called only when a store is selected; the sheet still closes and the update event still
        // fires when none is.
        onStoreSelected(it, storePickUpState.shippingOptionList.orEmpty())
    }
    onDismissRequest()
    onEvent(StorePickUpEvent.OnStoreUpdateClickEvent)
}
