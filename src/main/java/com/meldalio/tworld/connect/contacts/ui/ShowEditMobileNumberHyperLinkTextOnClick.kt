/*
 * Click handler for the mobile number hyperlink; each click sends a NavigateToEditAdminContact
 * event to the view model and carries no other data.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowEditMobileNumberHyperLinkTextOnClick(
    private val viewModel: AddEditContactViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(AddEditContactEvent.NavigateToEditAdminContact)
    }

}
