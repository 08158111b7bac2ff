/*
 * Handles a number picked from the contact-number sheet. It first hides the sheet through
 * updateState, then passes the chosen PhoneContact to updateContactsOnUI to fill the form.
 */
package com.meldalio.tworld.connect.create_invite

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ShowContactNumberSelectedLambda(private val viewModel: InviteNewMemberViewModel) : Lambda<Unit>(1), Function1<PhoneContact, Unit> {
    override fun invoke(phoneContact: PhoneContact) {
        this.viewModel.updateState { ShowContactNumberBottomSheetUpdate(false)(it) }
        viewModel.updateContactsOnUI(phoneContact)
    }
}
