/*
 * Text-change callback that wraps each new phone-number value in OnUpdatePhoneNumber for the view
 * model.
 */
package com.meldalio.tworld.connect.create_invite

class PhoneNumberChanged(
    private val viewModel: InviteNewMemberViewModel
) : Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        viewModel.onEvent(InviteNewMemberEvents.OnUpdatePhoneNumber(phoneNumber = phoneNumber))
    }
}
