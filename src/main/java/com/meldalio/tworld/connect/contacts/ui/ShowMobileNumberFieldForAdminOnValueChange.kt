/*
 * Value-change callback that ignores every string it receives.
 */
package com.meldalio.tworld.connect.contacts.ui

object ShowMobileNumberFieldForAdminOnValueChange : (String) -> Unit {

    override fun invoke(it: String) {
    }
}
