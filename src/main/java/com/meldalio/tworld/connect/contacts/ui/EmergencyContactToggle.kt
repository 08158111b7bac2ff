/*
 * Function object for the emergency contact switch that sends the new Boolean value to the view
 * model as OnUpdateEmergencyContact.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class EmergencyContactToggle(
    private val addEditContactViewModel: AddEditContactViewModel
) : (Boolean) -> Unit {
    /**
     * The value passed in is sent unchanged. It is not compared with the current state first, so
     * repeated values produce repeated events.
     */
    override fun invoke(isEmergencyContact: Boolean) {
        addEditContactViewModel.onEvent(
            AddEditContactEvent.OnUpdateEmergencyContact(isEmergencyContact)
        )
    }
}
