/*
 * Function object that closes the contact type bottom sheet by sending
 * ShowContactTypeBottomSheet(false) to the view model, which clears the open flag.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class DismissContactTypeBottomSheet(
    private val addEditContactViewModel: AddEditContactViewModel
) : () -> Unit {
    override fun invoke() {
        addEditContactViewModel.onEvent(AddEditContactEvent.ShowContactTypeBottomSheet(false))
    }
}
