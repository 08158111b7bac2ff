package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.valsaro.commerce.domain.model.storepickup.StoreData

/** Clears the search query, restores the full store list, and hides the top bar. */
internal fun clearSearch(
    searchState: SearchState,
    onEvent: (StorePickUpEvent) -> Unit,
    origStoreList: List<StoreData>,
    hideTopBar: MutableState<Boolean>,
) = {
    searchState.queryState.value =
        TextFieldValue("")
    onEvent(StorePickUpEvent.UpdateStoreList(origStoreList))
    hideTopBar.value = false
}
