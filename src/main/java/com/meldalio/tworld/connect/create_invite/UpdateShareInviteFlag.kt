package com.meldalio.tworld.connect.create_invite

/**
 * Resets the invite-sent flag in the UI state.
 *
 * @property viewModel reference to the ViewModel that holds the state
 */
internal class UpdateShareInviteFlag(private val viewModel: InviteNewMemberViewModel) :
    Function1<InviteNewMemberUIState, InviteNewMemberUIState> {
    /**
     * Creates a new UI state from the view model's current state with the invite-sent flag cleared.
     * The passed-in state is ignored.
     *
     * @param inviteNewMemberUIState The current UI state
     * @return InviteNewMemberUIState updated state with the invite-sent flag cleared
     */
    override fun invoke(inviteNewMemberUIState: InviteNewMemberUIState): InviteNewMemberUIState =
        viewModel.state
            .value
            .copy(shareInvite = false)
}
