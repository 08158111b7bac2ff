/*
 * Holds one PhoneContact and its click callback, and draws them through ContactNumberListItems
 * when invoked as a composable.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.runtime.Composable

internal class ContactNumberListItemsWrapper(
    private val phoneContact: PhoneContact,
    private val onItemClicked: (PhoneContact) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Both constructor values are passed through unchanged.
        ContactNumberListItems(
            phoneContact = phoneContact,
            onItemClicked = onItemClicked
        )
    }
}
