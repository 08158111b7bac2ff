package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

/**
 * Stores the number and clears the invalid and empty flags. It also clears
 * isNumberAssignedToAnotherContact, whatever the number.
 */
internal class MobileNumberLambda(
    private val number: AddEditContactEvent.OnUpdateContactMobileNumber
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            contactMobileNumber = number.mobileNumber,
            isContactMobileNumberInvalid = false,
            isNumberAssignedToAnotherContact = false,
            isContactMobileNumberEmpty = false
        )
    }
}
