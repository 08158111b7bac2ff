/*
 * Reducer that returns a copy of the invite UI state with firstName replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class FirstNameUpdate(private val firstName: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(firstName = firstName)
    }
}
