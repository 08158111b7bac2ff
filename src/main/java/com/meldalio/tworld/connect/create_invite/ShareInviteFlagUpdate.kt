/*
 * Reducer that clears shareInvite, building its result from the view model's current state rather
 * than from the state passed in.
 */
package com.meldalio.tworld.connect.create_invite

internal class ShareInviteFlagUpdate(private val viewModel: InviteNewMemberLegalViewModel) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(it: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return viewModel.state.value.copy(shareInvite = false)
    }
}
