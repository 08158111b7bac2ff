/*
 * Text-change callback that wraps each new first-name value in OnUpdateFirstName and sends it to
 * the view model.
 */
package com.meldalio.tworld.connect.create_invite

class FirstNameChanged(
    private val viewModel: InviteNewMemberViewModel
) : Function1<String, Unit> {
    override fun invoke(firstName: String) {
        viewModel.onEvent(InviteNewMemberEvents.OnUpdateFirstName(firstName))
    }
}
