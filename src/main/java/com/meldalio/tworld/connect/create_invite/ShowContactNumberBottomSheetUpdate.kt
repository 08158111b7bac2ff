package com.meldalio.tworld.connect.create_invite

/**
 * Represents an update to show or hide the contact number bottom sheet.
 * This is part of the state management used in the invite member flow.
 *
 * @param show boolean flag indicating whether to show or hide the bottom sheet
 */
internal class ShowContactNumberBottomSheetUpdate(private val show: Boolean) :
    Function1<InviteNewMemberUIState, InviteNewMemberUIState> {
    /**
     * Invokes the update to create a new UI state with updated bottom sheet visibility.
     *
     * @param inviteNewMemberUIState The current UI state
     * @return InviteNewMemberUIState updated state with new bottom sheet visibility
     */
    override fun invoke(inviteNewMemberUIState: InviteNewMemberUIState): InviteNewMemberUIState {
        // Only the sheet flag changes; every other field is copied from the passed-in state.
        return inviteNewMemberUIState.copy(openBottomSheet = show)
    }
}
