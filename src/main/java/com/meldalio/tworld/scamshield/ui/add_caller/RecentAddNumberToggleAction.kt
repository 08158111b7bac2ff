/*
 * Checkbox callback that asks for the selection of one call-log entry to be toggled.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

internal class RecentAddNumberToggleAction(
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit,
    private val recentActivityItem: CallLogModelWithProfilePic,
) : (Boolean) -> Unit {

    /**
     * The checked value is dropped and only callLogId is sent, so the handler decides the new
     * state.
     */
    override fun invoke(value: Boolean) {
        handleAction(ScamShieldAddCallerEvent.ToggleItemSelected(recentActivityItem.callLogId))
    }
}
