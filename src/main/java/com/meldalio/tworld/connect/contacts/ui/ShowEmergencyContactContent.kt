/*
 * Wraps a checked flag, a title, a message and a change callback as a composable lambda that
 * renders showEmergencyContact, passing title as contactName and message as informationText.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable

class ShowEmergencyContactContent(
    private val isChecked: Boolean,
    private val title: String,
    private val message: String,
    private val onCheckedChange: (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showEmergencyContact(
            contactName = title,
            informationText = message,
            emergencyContactChanged = onCheckedChange,
            isEmergencyContact = isChecked
        )
    }
}
