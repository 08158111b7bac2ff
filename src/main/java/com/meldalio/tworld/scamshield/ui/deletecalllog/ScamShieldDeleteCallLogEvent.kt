/*
 * Defines the closed set of events a delete-call-log screen can raise: call-log updates, item
 * selection, search, delete and confirmation dialogs, API result dialogs and back navigation.
 * Because the class is sealed, a `when` over it can cover every case without an else branch.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

import android.app.Activity
import androidx.compose.runtime.snapshots.SnapshotStateList

sealed class ScamShieldDeleteCallLogEvent {

    class UpdateCallLogs(callLogs: SnapshotStateList<CallLogModelWithProfilePic>) :
        ScamShieldDeleteCallLogEvent() {
        /**
         * Holds the same list instance it was given, typed as a read-only List, so later changes
         * to the snapshot list stay visible here.
         */
        val callLogs: List<CallLogModelWithProfilePic> = callLogs
    }

    data object ShowDeleteErrorDialog : ScamShieldDeleteCallLogEvent()

    data class ToggleItemSelected(val callLogId: String) : ScamShieldDeleteCallLogEvent()
    data object SelectAll : ScamShieldDeleteCallLogEvent()
    data object UnselectAll : ScamShieldDeleteCallLogEvent()
    data object NoDataViewShown : ScamShieldDeleteCallLogEvent()
    /**
     * The context is only a constructor parameter and is not kept on the event.
     */
    class OnCallSearchTextChanged(val callSearchText: String, context: Activity) :
        ScamShieldDeleteCallLogEvent()

    data object ScamShieldDeleteDialogShownEvent : ScamShieldDeleteCallLogEvent()
    data class ScamShieldDeleteCallLogFinalDeleteDialogClick(val recordsSize: Int) :
        ScamShieldDeleteCallLogEvent()

    data object ScamShieldDeleteCallLogDeleteButtonClick : ScamShieldDeleteCallLogEvent()
    data object ScamShieldDeleteCallLogCancelButtonClick : ScamShieldDeleteCallLogEvent()

    data object ScamShieldDeleteCallLogDeleteTextClick : ScamShieldDeleteCallLogEvent()

    data object HideDeleteConfirmationDialogEvent : ScamShieldDeleteCallLogEvent()

    /**
     * Both flags default to false.
     */
    data class ApiResponseDialogClick(
        val isFailure: Boolean = false,
        val isApiSuccess: Boolean = false
    ) : ScamShieldDeleteCallLogEvent()

    data object NavigateBack : ScamShieldDeleteCallLogEvent()
}
