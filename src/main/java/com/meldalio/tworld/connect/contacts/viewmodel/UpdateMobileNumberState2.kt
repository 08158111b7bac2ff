/*
 * Builds the next add/edit contact screen state from a mobile number edit event. It keeps focus on
 * the number field, disables the next button and clears the warning that the number belongs to
 * another contact.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

class UpdateMobileNumberState2(private val event: AddEditContactEvent.OnUpdateContactMobileNumber): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        return uiState.copy(contactMobileNumber = event.mobileNumber , isNextButtonEnabled = false, showNumberAssignedToAnotherContact = false, hasFocusOnNumberField = true )
    }
}
