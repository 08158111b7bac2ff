/*
 * Click handler for the profile photo. It first asks the view model to show the avatar picker
 * sheet, then sends one analytics event whose name and attributes depend on whether the screen is
 * in edit mode.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowImageViewForProfilePhotoEditClick(
    private val addEditContactViewModel: AddEditContactViewModel,
    private val uiState: AddEditContactScreenState
) : () -> Unit {

    override fun invoke() {
        addEditContactViewModel.onEvent(
            event = AddEditContactEvent.ShowAvatarPickerSheet(isAvatarPickerSheetShow = true
            )
        )
        // Shared attributes go in a mutable HashMap so the branch below can add its own keys.
        val data = hashMapOf(
            "action" to "Button Click",
            "click_to_action" to "1"
        )
        val event: String
        // Edit mode adds both label and sub_category, giving four entries; add mode adds only
        // label, giving three.
        if (uiState.isEdit) {
            data["label"] = "Edit Picture"
            data["sub_category"] = "Edit Contact"
            event = "Edit Contact Picture"
        } else {
            data["label"] = "Profile Picture"
            event = "Update Contact Profile Picture"
        }
        addEditContactViewModel.onEvent(
            event = AddEditContactEvent.OnAnalyticEvent(
                eventAction = event,
                attributeMap = data
            )
        )
    }
}
