/*
 * Selection callback for the admin contact type spinner that discards the selected index.
 */
package com.meldalio.tworld.connect.contacts.ui

object ShowContactTypeForAdminSpinnerOnSelect : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        // No-op
    }

}
