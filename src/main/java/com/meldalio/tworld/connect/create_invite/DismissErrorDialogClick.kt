/*
 * No-argument callback that sends the OnDismissErrorDialog event to the view model.
 */
package com.meldalio.tworld.connect.create_invite

class DismissErrorDialogClick(
    private val viewModel: InviteNewMemberViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(InviteNewMemberEvents.OnDismissErrorDialog)
    }
}
