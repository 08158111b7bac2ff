/*
 * Composable lambda with no captured state that renders showContactTypeForAdminSpinner whenever it
 * is invoked.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable

class ShowContactTypeForAdminSpinnerContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showContactTypeForAdminSpinner()
    }

}
