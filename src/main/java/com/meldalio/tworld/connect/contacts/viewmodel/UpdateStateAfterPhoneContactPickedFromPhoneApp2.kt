/*
 * Fills the screen state from a contact picked in the phone's contacts app. The name, number and
 * photo come from the event, and the number-in-use warning comes from a shared BooleanRef that is
 * read when invoke runs.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

import androidx.compose.ui.graphics.asImageBitmap

import kotlin.jvm.internal.Ref

class UpdateStateAfterPhoneContactPickedFromPhoneApp2(private val contact: AddEditContactEvent.FetchDataFromPhoneContact, private val isNumberAssignedToAnotherContact: Ref.BooleanRef): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        return uiState.copy(
          contactFirstName = contact.phoneContact.name ?: "",
          contactMobileNumber = contact.phoneContact.phoneNumber ?: "",
          contactImageBitmap = contact.phoneContact.imageBitmap?.asImageBitmap(),
          showNumberAssignedToAnotherContact = isNumberAssignedToAnotherContact.element,
            )
    }
}
