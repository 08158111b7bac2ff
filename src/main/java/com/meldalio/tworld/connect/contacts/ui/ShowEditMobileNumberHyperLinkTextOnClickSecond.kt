/*
 * Click handler that behaves exactly like the first one: each click sends
 * NavigateToEditAdminContact to the view model and passes no other data.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowEditMobileNumberHyperLinkTextOnClickSecond(
    private val viewModel: AddEditContactViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(AddEditContactEvent.NavigateToEditAdminContact)
    }

}
