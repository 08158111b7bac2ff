/*
 * Clears isCrudInProgress after a successful contact update, before the snackbar, analytics and
 * navigation steps run.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal object UpdateContactDetailsSuccessReducer :
    (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(it: AddEditContactScreenState) = it.copy(
        isCrudInProgress = false
    )
}
