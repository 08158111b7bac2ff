/*
 * Handles the button pressed in the delete-contact confirmation dialog, which is identified by its
 * localized label, and sends the matching view model events. Confirm requests the deletion and
 * cancel hides the dialog. Both then log an analytics event whose name and modal name depend on
 * the contact type. Any other label does nothing.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("detekt.LongMethod")
internal class ContactDeleteConfirmationCallback(
    private val localLanguageService: LanguageService,
    private val addEditContactViewModel: AddEditContactViewModel,
) : (String) -> Unit {

    override operator fun invoke(callback: String) {
        // The labels are resolved through the language service on each call, so the incoming
        // string must match the label in the current language. If both labels resolved to the same
        // text, the confirm branch would win, since when takes the first match.
        when (callback) {
            localLanguageService.getFormattedString(com.meldalio.tworld.connect.contacts.ui.R.string.dialog_button_confirm_kt) -> {
                // The delete event is sent before the analytics event, so the deletion is
                // requested even when the type checks below match nothing.
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnDeleteContact
                )
                val map = hashMapOf(
                    "action" to "Button Click",
                    "label" to "Delete",
                    "sub_category" to "Delete Contact",
                    "click_to_action" to "1",
                )
                // Only BASIC and GUARDIAN set a name and a modal_name. For any other type the
                // event is sent with an empty name and without modal_name.
                var eventName = ""
                if (addEditContactViewModel.getContactTypeName() == "BASIC") {
                    map["modal_name"] = "Delete Friend Contact Confirmation"
                    eventName = "Delete Friend Contact Details Confirmed"
                } else if (addEditContactViewModel.getContactTypeName() == "GUARDIAN") {
                    map["modal_name"] = "Delete Guardian Contact Confirmation"
                    eventName = "Delete Guardian Contact Confirmed"
                }
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        eventName,
                        attributeMap = map,
                    )
                )
            }
            localLanguageService.getFormattedString(com.meldalio.tworld.connect.contacts.ui.R.string.dialog_button_cancel_kt) -> {
                // Cancel only hides the dialog by sending false, and no deletion is requested.
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.ShowOnDeleteContactConfirmationDialog(
                        false
                    )
                )
                val map = hashMapOf(
                    "action" to "Button Click",
                    "label" to "Cancel",
                    "sub_category" to "Delete Contact",
                    "click_to_action" to "1"
                )
                var eventName: String = ""
                if (addEditContactViewModel.getContactTypeName() == "BASIC") {
                    map["modal_name"] = "Delete Friend Contact Confirmation"
                    eventName = "Delete Friend Contact Details Cancelled"
                } else if (addEditContactViewModel.getContactTypeName() == "GUARDIAN") {
                    map["modal_name"] = "Delete Guardian Contact Confirmation"
                    eventName = "Delete Gaurdian Contact Details Cancel"
                }
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        eventName,
                        attributeMap = map,
                    )
                )
            }
        }
    }
}
