/*
 * No-argument click callback that forwards a ClearFirstName event to the view model.
 */
package com.meldalio.tworld.connect.create_invite

class ClearFirstNameClick(
    private val viewModel: InviteNewMemberViewModel
) : Function0<Unit> {
    override fun invoke() {
        return viewModel.onEvent(InviteNewMemberEvents.ClearFirstName)
    }
}
