/*
 * A single shared callback that does nothing when invoked.
 */
package com.meldalio.tworld.connect.contacts.ui

@Suppress("detekt.LongMethod")
internal object ShowAvatarPickerNoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
