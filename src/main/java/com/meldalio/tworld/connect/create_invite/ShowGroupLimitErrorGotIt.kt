/*
 * Got-it action that first records a tracking event through the view model and then hides the
 * group member limit dialog.
 */
package com.meldalio.tworld.connect.create_invite

internal data class ShowGroupLimitErrorGotIt(val viewModel: InviteMembersViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.trackInviteEvent(
            "Group Limit Reached Confirmed Click",
            "Button Click",
            "Got It")
        viewModel.showGroupMemberLimitDialog(false)
    }
}
