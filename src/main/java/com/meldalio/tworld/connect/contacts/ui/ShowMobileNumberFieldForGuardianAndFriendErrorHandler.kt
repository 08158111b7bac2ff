/*
 * Error callback for the guardian and friend number field. Each number it receives is wrapped in
 * an OnErrorUpdate event and passed to the view model's onEvent.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowMobileNumberFieldForGuardianAndFriendErrorHandler(
    private val viewModel: AddEditContactViewModel
) : (String) -> Unit {

    override fun invoke(mobileNumber: String) {
        viewModel.onEvent(
            event = AddEditContactEvent.OnErrorUpdate(
                mobileNumber = mobileNumber
            )
        )
    }
}
