/*
 * Turns a spinner index into a contact type name and sends it to the view model; on an edit screen
 * it also asks for a dialog when that name differs from getContactTypeName.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowContactTypeSpinnerForGuardianAndFriendOnSelect(
    private val addEditContactViewModel: AddEditContactViewModel,
    private val uiState: AddEditContactScreenState
) : (Int) -> Unit {
    override fun invoke(selectedSpinnerOption: Int) {
        // Index 0 maps to GUARDIAN and 1 to BASIC; any other index, negative ones included, maps
        // to ADMIN.
        val selectContactType =
            when (selectedSpinnerOption) {
                0 -> "GUARDIAN"
                1 -> "BASIC"
                else -> "ADMIN"
            }
        addEditContactViewModel.onEvent(AddEditContactEvent.OnUpdateContactType(selectContactType))
        //Show Dialog on Edit if the ContactType changed
        if (uiState.isEdit && selectContactType != addEditContactViewModel.getContactTypeName()) {
            addEditContactViewModel.onEvent(AddEditContactEvent.ShowUpdateContactTypeDialog(true))
        }
    }

}
