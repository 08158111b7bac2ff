/*
 * Turns a raw query string from the search field into a field update with the cursor at its end.
 * It then reports the same query as a SearchQueryChanged event.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchFieldChangedHandler(

    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val onEvent: (GPAManualAddressEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Keeps the cursor at the end of the typed query
        onSearchFieldChanged.invoke(TextFieldValue(text = query, selection = TextRange(query.length)))
        onEvent.invoke(GPAManualAddressEvent.SearchQueryChanged(query))

    }
}
