/*
 * Confirm action that hides the group member limit dialog through the view model.
 */
package com.meldalio.tworld.connect.create_invite

internal data class ShowGroupLimitErrorConfirm(val viewModel: InviteMembersViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showGroupMemberLimitDialog(false)
    }
}
