/*
 * Callback for one assigned child row. It writes the selection flag and nickname into the element
 * at the given index of the captured state's list, then sends that same list to the view model.
 * The index must lie within the list's bounds, or the call throws.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class UpdateNicknameAction(
    private val uiState: AddEditContactScreenState,
    private val index: Int,
    private val addEditContactViewModel: AddEditContactViewModel,
) : Function2<Boolean, String, Unit> {
    override fun invoke(isSelected: Boolean, nickName: String) {
        uiState.assignedChildrenList[index].isSelected =
            isSelected
        uiState.assignedChildrenList[index].nickname =
            nickName
        addEditContactViewModel.onEvent(
            AddEditContactEvent.OnUpdateAssignedChildrenContactList(
                uiState.assignedChildrenList
            )
        )
    }
}
