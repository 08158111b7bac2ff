/*
 * Defines the closed set of events the call-activity screen can raise, each carrying only the data
 * its action needs. Because the class is sealed, a `when` over it without an else branch must
 * handle every subtype. Objects stand for actions with no payload, data classes compare by value,
 * and plain classes, such as those holding a Context or a SnapshotStateList, compare by identity.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

sealed class ShowCallActivityEvent {
    object NavigateBack : ShowCallActivityEvent()

    // The activity is only checked for null; it is not kept.
    class OnCallSearchTextChanged(val callSearchText: String, context: Activity) :
        ShowCallActivityEvent()

    data class ScamShieldCallDetailPage(val recentActivity: CallLogModelWithProfilePic) :
        ShowCallActivityEvent()

    data class ReportCallerBottomSheetVisible(val isReportCallerBottomSheetVisible: Boolean) :
        ShowCallActivityEvent()

    /**
     * isBottomSheetReportCallClicked defaults to true, so a sender usually supplies only the
     * caller and the chosen radio option.
     */
    data class BottomSheetReportButtonClick(
        val isBottomSheetReportCallClicked: Boolean = true,
        val callerToBeReported: String,
        val selectedRadioOptions: String
    ) : ShowCallActivityEvent()

    data class ReportCallerBottomSheetSwipeIndex(val reportCallerBottomSheetSwipeIndex: Int = 0) :
        ShowCallActivityEvent()

    object ScamBlockDeleteButtonClick : ShowCallActivityEvent()

    data class ApiResponseDialogClick(
        val isFailure: Boolean = false,
        val isApiSuccess: Boolean = false
    ) : ShowCallActivityEvent()

    class OnClickTryAgain(val context: Context) : ShowCallActivityEvent()

    data class OnPulledToRefresh(val context: Context) : ShowCallActivityEvent()

    data class NavigateToSpam(val index: Int) : ShowCallActivityEvent()

    data class NavigateToBottomSheet(val number: String, val name: String, val time: String) :
        ShowCallActivityEvent()

    object DismissBottomSheet : ShowCallActivityEvent()

    /**
     * recentActivityList is star-projected, so its elements can only be read as Any? and must be
     * cast before use.
     */
    class ShowCallRecordReportSpamOrFraudCall(
        val number: String,
        val name: String,
        val type: String,
        val isBlocked: Boolean,
        val recentActivityList: List<*>
    ) : ShowCallActivityEvent()

    class NavigateToTryAgain(val context: Context) : ShowCallActivityEvent()

    /**
     * Holds the Compose SnapshotStateList by reference, so later changes to that list are seen
     * through this event.
     */
    class UpdateCallLogs(val callLogs: SnapshotStateList<CallLogModelWithProfilePic>) :
        ShowCallActivityEvent()
}
