/*
 * Turns the avatar picker's key-value events into analytics events on the add/edit contact view
 * model, and records the chosen avatar. Each known key is checked by its own if, so a map carrying
 * several keys sends several events, in the order the checks are written. Unknown keys are ignored
 * and an empty map sends nothing. Only the avatar selection key has its value read; the other keys
 * are tested for presence alone.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class AvatarPickerEventCallback(
    private val addEditContactViewModel: AddEditContactViewModel
) : (Map<String, String>) -> Unit {
    override fun invoke(event: Map<String, String>) {
        // The camera permission prompt is logged as a popup load (modal_load 1). The allowed and
        // denied keys below log the two button choices for the same modal.
        if (event.containsKey("camera_permission_request_analytics")) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Kids Camera Access Request",
                    attributeMap = mapOf(
                        "action" to "Popup",
                        "label" to "Access The Camera",
                        "modal_load" to "1",
                        "modal_name" to "Access The Camera",
                    )
                )
            )
        }

        if (event.containsKey("camera_permission_allowed_analytics")) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Kids Camera Access Request Granted",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Okay",
                        "click_to_action" to "1",
                        "modal_name" to "Access The Camera",
                    )
                )
            )
        }

        if (event.containsKey("camera_permission_denied_analytics")) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Kids Camera Access Request Denied",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Don't Allow",
                        "click_to_action" to "1",
                        "modal_name" to "Access The Camera",
                    )
                )
            )
        }

        // The gender and avatar screens log page views while pending and button clicks when
        // confirmed, all under the Add New Contact sub-category.
        if (event.containsKey("avatar_gender_selection_pending")) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Gender Selection Pending",
                    attributeMap = mapOf(
                        "action" to "Screen",
                        "label" to "Select Gender",
                        "sub_category" to "Add New Contact",
                        "page_view" to "1",
                    )
                )
            )
        }

        // Confirmed replaces page_view with click_to_action and keeps the same label as the
        // pending event.
        if (event.containsKey("avatar_gender_selection_confirmed")) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Gender Selection Confirmed",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Select Gender",
                        "sub_category" to "Add New Contact",
                        "click_to_action" to "1",
                    )
                )
            )
        }

        if (event.containsKey("avatar_selection_pending")) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Avatar Selection Pending",
                    attributeMap = mapOf(
                        "action" to "Screen",
                        "label" to "Select Avatar",
                        "sub_category" to "Add New Contact",
                        "page_view" to "1",
                    )
                )
            )
        }

        if (event.containsKey("avatar_selection_confirmed")) {
            // The chosen avatar value is stored in tempText before the analytics event is sent.
            // orEmpty turns a null lookup into an empty string.
            addEditContactViewModel.tempText =
                event["avatar_selection_confirmed"].orEmpty()
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "Avatar Selected",
                    attributeMap = mapOf(
                        "action" to "Button Click",
                        "label" to "Avatar",
                        "sub_category" to "Add New Contact",
                        "click_to_action" to "1",
                    )
                )
            )
        }
    }
}
