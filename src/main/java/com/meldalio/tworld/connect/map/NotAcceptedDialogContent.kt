/*
 * Restart body for CreateNotAcceptedDialog: it keeps the selected group member and dismiss
 * callback, so each invoke rebuilds the not accepted dialog for that member.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

private class NotAcceptedDialogContent(
    private val selectedDashboardListItem: ConnectDashboard.GroupMember,
    private val onFinishDialog: () -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        n: Int
    ) {
        // changed gains bit 0 and passes through updateChangedFlags before the call.
        CreateNotAcceptedDialog(
            selectedDashboardListItem = selectedDashboardListItem,
            onFinishDialog = onFinishDialog,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
