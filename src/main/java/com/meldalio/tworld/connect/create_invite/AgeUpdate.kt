/*
 * Reducer that returns a copy of the invite UI state with age replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class AgeUpdate(private val age: Long) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(age = age)
    }
}
