/*
 * Confirm callback that sends the same OnDismissErrorDialog event as DismissErrorDialogClick, so
 * the view model cannot tell the two apart.
 */
package com.meldalio.tworld.connect.create_invite

class DismissErrorDialogConfirmClick(
    private val viewModel: InviteNewMemberViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(InviteNewMemberEvents.OnDismissErrorDialog)
    }
}
