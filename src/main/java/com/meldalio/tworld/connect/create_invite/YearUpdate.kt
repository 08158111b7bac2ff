/*
 * Reducer that returns a copy of the invite UI state with year replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class YearUpdate(private val year: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(year = year)
    }
}
