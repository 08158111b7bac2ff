/*
 * Reducer that returns a copy of the invite UI state with month replaced by the stored value.
 */
package com.meldalio.tworld.connect.create_invite

internal class MonthUpdate(private val month: String) : (InviteNewMemberLegalUIState) -> InviteNewMemberLegalUIState {
    override fun invoke(state: InviteNewMemberLegalUIState): InviteNewMemberLegalUIState {
        return state.copy(month = month)
    }
}
