/*
 * Sealed set of add-caller screen events, so a when over them can cover every case.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import androidx.compose.runtime.snapshots.SnapshotStateList

sealed class ScamShieldAddCallerEvent : AppAction {
    class UpdateCallLogs(callLog: SnapshotStateList<CallLogModelWithProfilePic>): ScamShieldAddCallerEvent() {
        /**
         * Keeps the same list object, only typed read-only, so later edits to the snapshot list
         * show here.
         */
        val callLog: List<CallLogModelWithProfilePic> = callLog
    }

    /**
     * Being a data class, two toggles with the same id compare equal.
     */
    data class ToggleItemSelected(val callLogId: String): ScamShieldAddCallerEvent()
    // The context is accepted but not kept.
    class OnCallSearchTextChanged(val callSearchText: String, context: Context): ScamShieldAddCallerEvent()
    object OnCancel: ScamShieldAddCallerEvent()
    object OnAdd: ScamShieldAddCallerEvent()
    object OnOK: ScamShieldAddCallerEvent()
    /**
     * A plain class, so each instance equals only itself.
     */
    class DeleteCalledFromAllowedList: ScamShieldAddCallerEvent()
    class NavigateBack: ScamShieldAddCallerEvent()
}
