/*
 * Reducer that returns a copy of the invite UI state with lastName replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class LastNameUpdate(private val lastName: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(lastName = lastName)
    }
}
