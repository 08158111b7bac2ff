/*
 * Text-change handler for the store search field: it stores the new value only when it passes a
 * character and length check, then sends an UpdateStoreList event carrying the original store
 * list.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.text.input.TextFieldValue

import com.valsaro.commerce.domain.model.storepickup.StoreData

import java.util.regex.Pattern

internal class SearchQueryChangeListener(
    val searchState: SearchState,
    val onEvent: (StorePickUpEvent) -> Unit,
    val origStoreList: List<StoreData>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newString: TextFieldValue) {
        val string = newString.annotatedString.text
        // Anchored at both ends, so find() succeeds only when the whole text is letters, digits,
        // hyphen, apostrophe, period or space; empty text also matches.
        val p = Pattern.compile("^[a-zA-Z0-9-'. ]*$", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(string)
        val search = m.find()
        // Accept only allowed characters and at most 50 of them
        if (search && string.length <= 50) {
            // Rejected input leaves the previous value in place, so the field does not show it.
            searchState.queryState.value = newString
        }
        val queryText = string.trim()
        if (queryText.isEmpty() && searchState.isSearchActive) {
            onEvent(StorePickUpEvent.UpdateStoreList(origStoreList))
        } else {
            onEvent(StorePickUpEvent.UpdateStoreList(origStoreList))
        }
    }
}
