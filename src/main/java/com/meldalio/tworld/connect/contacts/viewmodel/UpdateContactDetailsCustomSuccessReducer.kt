/*
 * Clears isCrudInProgress when the update call returns a CustomSuccess result, keeping all other
 * state fields.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal object UpdateContactDetailsCustomSuccessReducer :
    (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(it: AddEditContactScreenState) = it.copy(
        isCrudInProgress = false
    )
}
