/*
 * Callable object that asks the contact view model to show the update-contact-details dialog by
 * sending the show event with true.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class AddEditContactOptionalLeadingContentAction2(
    private val addEditContactViewModel: AddEditContactViewModel
) : () -> Unit {
    override fun invoke() {
        addEditContactViewModel.onEvent(AddEditContactEvent.OnUpdateContactDetailsDialogShow(true))
    }

}
