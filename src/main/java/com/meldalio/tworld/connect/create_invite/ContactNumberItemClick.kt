/*
 * A no-argument function that binds one PhoneContact to a click handler and passes that contact to
 * the handler when invoked.
 */
package com.meldalio.tworld.connect.create_invite

import kotlin.jvm.internal.Lambda

internal class ContactNumberItemClick(
    private val onItemClicked: (phoneContact:PhoneContact) -> Unit,
    private val phoneContact: PhoneContact
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onItemClicked(phoneContact)
    }
}
