/*
 * Closed set of events, each either a singleton with no data or a data class carrying its inputs;
 * because the class is sealed, a when over it can cover every case without an else branch.
 */
package com.meldalio.tworld.connect.contacts.event

import android.os.Bundle
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact

sealed class AssignedChildToContactEvent {
    object NavigateBack : AssignedChildToContactEvent()

    object OnSaveAndInviteClick : AssignedChildToContactEvent()

    data class OnUpdateAssignedChildrenList(
        val assignedChildrenList: List<AssignedChildrenToContact>
    ) : AssignedChildToContactEvent()

    /**
     * The Bundle may be null, so whatever handles this event has to cope with missing arguments.
     */
    data class GetArguments(val arguments: Bundle?) : AssignedChildToContactEvent()

    data class OnAnalyticEvent(val eventAction: String,
                               val attributeMap: Map<String, String>) : AssignedChildToContactEvent()

    data class ShowContactNicknameBottomSheet(
        val isContactTypeBottomSheetOpen: Boolean
    ) : AssignedChildToContactEvent()
}
