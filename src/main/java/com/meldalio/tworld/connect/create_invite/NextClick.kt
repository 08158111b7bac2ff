/*
 * Next-button callback that first sends the event opening the age-declaration bottom sheet, then
 * records an analytics click.
 */
package com.meldalio.tworld.connect.create_invite

class NextClick(
    private val viewModel: InviteNewMemberViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(InviteNewMemberEvents.OnOpenAgeDeclarationBottomSheet)
        viewModel.sendAnalyticsEvent("Invite New Person Next Click", "Button Click", "Next")
    }
}
