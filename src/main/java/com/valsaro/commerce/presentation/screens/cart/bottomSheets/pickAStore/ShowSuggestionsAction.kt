package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Sets the suggestions flag and requests the store list for the current query;
 * the flag is reset by the callback passed along with the request.
 */
internal fun showSuggestionsAction(
    searchState: SearchState,
    onGetStoreList: (String, () -> Unit) -> Unit,
): () -> Unit = {
    searchState.suggestionsVisibleState.value = true
    onGetStoreList(
        searchState.queryState.value.text,
        hideSuggestionsAction(searchState),
    )
}
