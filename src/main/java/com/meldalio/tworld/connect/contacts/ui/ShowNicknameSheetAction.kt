/*
 * Link-click callback that asks the view model to open the contact nickname bottom sheet by
 * sending the show-sheet event with the open flag set to true.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class ShowNicknameSheetAction(
    private val addEditContactViewModel: AddEditContactViewModel,
) : Function0<Unit> {
    override fun invoke() {
        addEditContactViewModel.onEvent(
            AddEditContactEvent.ShowContactNicknameBottomSheet(
                isContactNickNameSheetOpen = true
            )
        )
    }
}
