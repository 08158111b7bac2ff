/*
 * Closes the avatar picker sheet by sending ShowAvatarPickerSheet(false) to the view model each
 * time it is invoked.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

@Suppress("detekt.LongMethod")
class ShowAvatarPickerCloseCallback(
    private val addEditContactViewModel: AddEditContactViewModel
) : () -> Unit {
    override fun invoke() {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.ShowAvatarPickerSheet(false)
            )
        }
}
