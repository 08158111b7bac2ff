/*
 * Adds one lazy list entry for each contact suggestion built from the UI state. It passes each
 * entry its suggestion, the shared values, the language service, the state and the event callback.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.lazy.LazyListScope
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun LazyListScope.InviteMembersLazyList(
    uiState: InviteMembersUIState,
    values: TWValues,
    languageService: LanguageService,
    onEvent: (InviteMembersEvents) -> Unit
) {
    // build the contact suggestions list from the uiState
    val contactSuggestionsList = uiState.buildContactSuggestions()

    // build the ContactSuggestion UI
    items(count = contactSuggestionsList.size) {
        // The suggestion list is built once per call and indexed by position, so each item gets
        // the entry at its index.
        ContactSuggestionItem(
            selectedContact = contactSuggestionsList[it],
            values = values,
            languageService = languageService,
            uiState = uiState,
            onEvent = onEvent
        )
    }
}
