/*
 * Function object for the Learn More link. It logs an analytics click and then asks the view model
 * to open the contact type bottom sheet.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class LearnMoreContactTypeClick(
    private val addEditContactViewModel: AddEditContactViewModel
) : () -> Unit {
    override fun invoke() {
        //Learn More Tapped
        addEditContactViewModel.onEvent(
            AddEditContactEvent.OnAnalyticEvent(
                eventAction = "Learn More About Contact Type",
                attributeMap = mapOf(
                    "action" to "Button Click",
                    "label" to "Learn More",
                    "sub_category" to "Add New Contact",
                    "click_to_action" to "1"
                )
            )
        )
        // This runs after the analytics event, so the click is logged before the sheet flag
        // changes and triggers the separate modal load event.
        addEditContactViewModel.onEvent(AddEditContactEvent.ShowContactTypeBottomSheet(true))
    }
}
