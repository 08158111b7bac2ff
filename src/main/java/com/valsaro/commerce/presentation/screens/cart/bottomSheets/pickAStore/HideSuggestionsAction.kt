package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

/**
 * Resets the search state's suggestions flag.
 */
internal fun hideSuggestionsAction(
    searchState: SearchState,
): () -> Unit = {
    searchState.suggestionsVisibleState.value = false
}
