/*
 * Keeps the pick-a-store search state in three Compose state holders, each seeded from a
 * constructor value.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

@Stable
class SearchState(
    query: TextFieldValue,
    isSearchActive: Boolean,
    areSuggestionsVisible: Boolean,
) {
    val queryState = mutableStateOf(query)
    val searchActiveState = mutableStateOf(isSearchActive)
    val suggestionsVisibleState = mutableStateOf(areSuggestionsVisible)
    /**
     * This read-only view always reflects the current value of searchActiveState. Assign to that
     * holder to change it.
     */
    val isSearchActive get() = searchActiveState.value
}
