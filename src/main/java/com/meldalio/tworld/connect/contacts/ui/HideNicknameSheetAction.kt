/*
 * Click callback that asks the view model to close the contact nickname bottom sheet by sending
 * the show-sheet event with the open flag set to false.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class HideNicknameSheetAction(
    private val addEditContactViewModel: AddEditContactViewModel,
) : Function0<Unit> {
    override fun invoke() {
        addEditContactViewModel.onEvent(
            AddEditContactEvent.ShowContactNicknameBottomSheet(
                isContactNickNameSheetOpen = false
            )
        )
    }
}
