/*
 * Holds a list of phone contacts and a click callback, and draws them through ContactNumberListUI
 * when invoked as a composable.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.runtime.Composable

internal class ContactNumberListWrapper(
    private val numberList: ArrayList<PhoneContact>,
    private val onItemClicked: (PhoneContact) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The same list instance is handed on.
        ContactNumberListUI(
            numberList = numberList,
            onItemClicked = onItemClicked
        )
    }
}
