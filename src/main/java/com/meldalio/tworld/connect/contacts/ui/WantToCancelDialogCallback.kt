/*
 * Handles the button tapped in the want-to-cancel dialog. The dialog passes in the button's label,
 * which is compared with the localized confirm and dismiss labels from LanguageService. Confirming
 * closes the dialog and navigates back. Dismissing only closes the dialog. Both cases record an
 * analytics event.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class WantToCancelDialogCallback(
    private val localLanguageService: LanguageService,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val handleAction: (AddEditContactEvent) -> Unit
) : (String) -> Unit {
    /**
     * The when compares the incoming string with the localized labels fetched at call time, so the
     * match follows the current language. A string that matches neither label does nothing. If
     * both labels were the same string, only the confirm branch would run, because when checks the
     * branches in order.
     */
    override fun invoke(callback: String) {
        when (callback) {
            // Confirm path. The dialog flag is cleared through the view model first. Navigation
            // then goes through handleAction rather than the view model, and the analytics event
            // is sent last.
            localLanguageService.getFormattedString(R.string.prompt_button_confirm_cancel_edit) -> {
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.ShowWantToCancelDialog(false)
                )
                handleAction(AddEditContactEvent.NavigateBack)
                // Yes Tapped
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        "Cancel Saving Contact Confirmed", mapOf(
                            "action" to "Button Click",
                            "label" to "Yes Cancel",
                            "click_to_action" to "1",
                            "modal_name" to "Want To Cancel"
                        )
                    )
                )
            }

            // Dismiss path. It only hides the dialog and logs the close, so the user stays on the
            // screen with the edits they have entered so far.
            localLanguageService.getFormattedString(R.string.prompt_button_dismiss_cancel_edit) -> {
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.ShowWantToCancelDialog(false)
                )
                // Close Tapped
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        "Cancel Saving Contact Close", mapOf(
                            "action" to "Button Click",
                            "label" to "Close",
                            "click_to_action" to "1",
                            "modal_name" to "Want To Cancel"
                        )
                    )
                )
            }
        }
    }

}
