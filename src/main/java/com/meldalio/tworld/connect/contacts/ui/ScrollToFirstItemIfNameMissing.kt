/*
 * Scrolls the list to its first item when the avatar was not updated or the first name is blank
 * after trimming, such as "  ".
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.lazy.LazyListState
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal suspend fun scrollToFirstItemIfNameMissing(
    uiState: AddEditContactScreenState,
    listState: LazyListState,
) {
    if (!uiState.isContactAvatarUpdated ||
        uiState.contactFirstName.trim().isEmpty()
    ) {
        listState.scrollToItem(0)
    }
}
