/*
 * Callback that wraps a chosen country-code index in an event for the view model.
 */
package com.meldalio.tworld.connect.create_invite

class CountryCodeSelection(
    private val viewModel: InviteNewMemberViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.onEvent(InviteNewMemberEvents.OnCountryCodeSelectedIndex(index))
    }
}
