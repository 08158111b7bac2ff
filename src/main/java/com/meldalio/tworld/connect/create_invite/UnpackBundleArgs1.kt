/*
 * Returns the given state with only groupId replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

private class UnpackBundleArgs1(private val value: String) :
    Function1<InviteNewMemberUIState, InviteNewMemberUIState> {
    override fun invoke(inviteNewMemberUIState: InviteNewMemberUIState): InviteNewMemberUIState {
        return inviteNewMemberUIState.copy(groupId = value)
    }
}
