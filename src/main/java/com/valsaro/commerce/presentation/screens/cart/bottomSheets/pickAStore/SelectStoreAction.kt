package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.domain.model.storepickup.StoreData

/** Returns a click handler that selects a store and fires the store-pick analytics event. */
internal fun selectStoreAction(
    selectedStoreState: MutableState<StoreData?>,
    selectStoreData: StoreData,
    onAnalyticStorePick: (String, String, String) -> Unit
) = {
    selectedStoreState.value = selectStoreData
    onAnalyticStorePick(
        "Select A Store For Pickup",
        "Select A Store For Pickup",
        "Select A Store For Pickup"
    )
}
