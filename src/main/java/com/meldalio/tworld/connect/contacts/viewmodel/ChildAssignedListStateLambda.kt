/*
 * Reducer holding an OnUpdateAssignedChildrenContactList event; invoking it returns a copy of the
 * screen state whose assignedChildrenContactList is replaced outright by the event's list, not
 * merged with the previous one.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ChildAssignedListStateLambda(
    private val event: AddEditContactEvent.OnUpdateAssignedChildrenContactList
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            assignedChildrenContactList = event.assignedChildrenContactList
        )
    }
}
