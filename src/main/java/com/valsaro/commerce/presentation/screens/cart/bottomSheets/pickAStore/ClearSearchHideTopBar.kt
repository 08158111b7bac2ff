package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.valsaro.commerce.domain.model.storepickup.StoreData

/**
 * Clears the search query, hides the top bar, and restores the full store list.
 */
internal fun clearSearchAction(
    searchState: SearchState,
    hideTopBar: MutableState<Boolean>,
    onEvent: (StorePickUpEvent) -> Unit,
    origStoreList: List<StoreData>,
): () -> Unit = {
    searchState.queryState.value = TextFieldValue("")
    hideTopBar.value = false
    onEvent(StorePickUpEvent.UpdateStoreList(origStoreList))
}
