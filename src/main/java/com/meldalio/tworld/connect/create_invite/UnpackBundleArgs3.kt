/*
 * Returns the given state with only firstName replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

private class UnpackBundleArgs3(private val value: String) :
    Function1<InviteNewMemberUIState, InviteNewMemberUIState> {
    override fun invoke(inviteNewMemberUIState: InviteNewMemberUIState): InviteNewMemberUIState {
        return inviteNewMemberUIState.copy(firstName = value)
    }
}
