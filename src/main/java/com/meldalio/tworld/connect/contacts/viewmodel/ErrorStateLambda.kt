/*
 * Reducer that stores a mobile number, clears the invalid and empty flags, and sets
 * isNumberAssignedToAnotherContact from its constructor argument; unlike MobileNumberLambda, it
 * can set that flag to true.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ErrorStateLambda(
    private val mobileNumber: String,
    private val isNumberAssignedToAnotherContact: Boolean
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            contactMobileNumber = mobileNumber,
            isContactMobileNumberInvalid = false,
            isNumberAssignedToAnotherContact = isNumberAssignedToAnotherContact,
            isContactMobileNumberEmpty = false
        )
    }
}
