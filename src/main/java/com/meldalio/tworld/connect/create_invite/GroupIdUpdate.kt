/*
 * Reducer that returns a copy of the invite UI state with groupId replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class GroupIdUpdate(private val groupId: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(groupId = groupId)
    }
}
