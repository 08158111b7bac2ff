/*
 * Reducer that returns a copy of the invite UI state with memberRole replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class MemberRoleUpdate(private val memberRole: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(memberRole = memberRole)
    }
}
