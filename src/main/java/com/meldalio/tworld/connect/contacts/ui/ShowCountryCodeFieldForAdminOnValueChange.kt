/*
 * Value-change callback for the admin country code field that discards every value it receives.
 */
package com.meldalio.tworld.connect.contacts.ui

object ShowCountryCodeFieldForAdminOnValueChange : (String) -> Unit {
    override fun invoke(value: String) {
        // No-op
    }

}
