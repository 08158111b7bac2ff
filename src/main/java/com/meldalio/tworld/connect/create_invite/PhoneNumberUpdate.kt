/*
 * Reducer that returns a copy of the invite UI state with phoneNumber replaced by the stored
 * value.
 */
package com.meldalio.tworld.connect.create_invite

internal class PhoneNumberUpdate(private val phoneNumber: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(phoneNumber = phoneNumber)
    }
}
