/*
 * Applies a mobile number edit event to the screen state and clears the number-in-use warning, but
 * releases focus from the number field.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

class UpdateMobileNumberState3(private val event: AddEditContactEvent.OnUpdateContactMobileNumber): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        // isNextButtonEnabled is not named here, so it keeps its value from uiState.
        return uiState.copy(contactMobileNumber = event.mobileNumber , showNumberAssignedToAnotherContact = false, hasFocusOnNumberField = false )
    }
}
