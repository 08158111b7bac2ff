/*
 * Handles the button pressed in the contact type update dialog. It always hides the dialog first.
 * It then compares the callback string with three localized button labels from LanguageService to
 * choose which contact action and analytics events to send to the view model. Matching is by
 * displayed text, so the callback must carry exactly the string that getFormattedString returns
 * for the same key in the current language. Any other text only closes the dialog.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class ShowUpdateContactTypeDialogConfirm(
    private val addEditContactViewModel: AddEditContactViewModel,
    private val localLanguageService: LanguageService
) : (String) -> Unit {

    override fun invoke(callback: String) {
        // Closing comes before the match, so every outcome, including an unknown label, leaves the
        // dialog hidden.
        addEditContactViewModel.onEvent(
            event = AddEditContactEvent.ShowUpdateContactTypeDialog(isDialogShown = false
            )
        )
        // The when checks its branches in order and takes the first equal label. If two keys
        // resolved to the same text, only the earlier branch would run.
        when (callback) {
            // Continue requests the contact detail update, then logs analytics only when the
            // current type name is GUARDIAN.
            localLanguageService.getFormattedString(key = R.string.ctn_label_dialog_update_continue_btn
            ) -> {
                addEditContactViewModel.apply {
                    onEvent(
                        event = AddEditContactEvent.OnUpdateContactDetails
                    )
                    // The type name is read after OnUpdateContactDetails is sent, so it reflects
                    // whatever type the view model holds at that point. A contact with any other
                    // type name gets the update with no analytics.
                    if (getContactTypeName() == "GUARDIAN") {
                        onEvent(
                            event = AddEditContactEvent.OnAnalyticEvent(
                                eventAction = "Guardian To Friend Updated",
                                attributeMap = hashMapOf(
                                    "action" to "Button Click",
                                    "label" to "Update",
                                    "screen_name" to "Update Contact",
                                    "click_to_action" to "1",
                                    "modal_name" to "Update Contact From Guardian To Friend"
                                )
                            )
                        )
                    }
                }
            }

            // Send link always sends the invitation link event followed by a friend-to-guardian
            // analytics event, with no check of the current type.
            localLanguageService.getFormattedString(key = R.string.ctn_label_dialog_update_send_link_btn
            ) -> {
                addEditContactViewModel.apply {
                    onEvent(
                        event = AddEditContactEvent.OnSendInvitationLinkToContact
                    )
                    onEvent(
                        event = AddEditContactEvent.OnAnalyticEvent(
                            eventAction = "Friend To Guardian Update Confirmed",
                            attributeMap = mapOf(
                                "action" to "Button Click",
                                "label" to "Send Invite",
                                "channel" to "KIDS",
                                "screen_name" to "Contact Type Update",
                                "sub_category" to "Friend To Guardian Update Pending"
                            )
                        )
                    )
                }

            }

            // Cancel sends no contact change, only a cancel analytics event chosen by the current
            // type name.
            localLanguageService.getFormattedString(key = R.string.ctn_label_dialog_update_direct_cancel_btn
            ) -> {
                addEditContactViewModel.apply {
                    when {
                        // GUARDIAN logs the guardian-to-friend cancel with a modal_name attribute.
                        // Any other type name, including an unexpected one, falls through to the
                        // friend-to-guardian cancel.
                        getContactTypeName() == "GUARDIAN" -> {
                            onEvent(
                                event = AddEditContactEvent.OnAnalyticEvent(
                                    eventAction = "Guardian To Friend Update Cancel",
                                    attributeMap = hashMapOf(
                                        "action" to "Button Click",
                                        "label" to "Cancel",
                                        "screen_name" to "Update Contact",
                                        "click_to_action" to "1",
                                        "modal_name" to "Update Contact From Guardian To Friend"
                                    )
                                )
                            )
                        }

                        else -> {
                            onEvent(
                                event = AddEditContactEvent.OnAnalyticEvent(
                                    eventAction = "Friend To Guardian Update Cancelled",
                                    attributeMap = hashMapOf(
                                        "action" to "Button Click",
                                        "label" to "Cancel",
                                        "channel" to "KIDS",
                                        "screen_name" to "Contact Type Update",
                                        "sub_category" to "Friend To Guardian Updated Pending"
                                    )
                                )
                            )
                        }
                    }
                }

            }

            else -> {}
        }
    }
}
