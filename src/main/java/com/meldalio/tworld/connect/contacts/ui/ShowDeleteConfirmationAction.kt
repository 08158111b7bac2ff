/*
 * Delete-button callback that first records the delete click through trackDeleteContactClick and
 * then asks the view model to show the delete confirmation dialog, so the click is tracked even if
 * the dialog is later cancelled.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.trackDeleteContactClick
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class ShowDeleteConfirmationAction(
    private val addEditContactViewModel: AddEditContactViewModel,
) : Function0<Unit> {
    override fun invoke() {
        trackDeleteContactClick(addEditContactViewModel)
        addEditContactViewModel.onEvent(
            AddEditContactEvent.ShowOnDeleteContactConfirmationDialog(
                isDialogShown = true
            )
        )
    }
}
