package com.meldalio.tworld.connect.create_invite

/**
 * Reducer that replaces only phoneNumber and keeps every other field.
 */
internal class PhoneNumberUpdate(private val phoneNumber: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(it: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return it.copy(phoneNumber = phoneNumber)
    }
}
