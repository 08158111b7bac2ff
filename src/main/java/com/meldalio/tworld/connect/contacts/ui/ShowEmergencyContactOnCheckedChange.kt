/*
 * Forwards each checked-state change unchanged to the callback supplied at construction.
 */
package com.meldalio.tworld.connect.contacts.ui

class ShowEmergencyContactOnCheckedChange(
    private val onCheckedChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onCheckedChange.invoke(isChecked)
    }

}
