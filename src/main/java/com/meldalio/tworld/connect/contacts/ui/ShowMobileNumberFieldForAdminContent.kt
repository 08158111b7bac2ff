/*
 * Composable wrapper that renders showMobileNumberFieldForAdmin with only the stored number,
 * taking no state or view model.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable

class ShowMobileNumberFieldForAdminContent(
    private val contactMobileNumber: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showMobileNumberFieldForAdmin(
            number = contactMobileNumber
        )
    }
}
