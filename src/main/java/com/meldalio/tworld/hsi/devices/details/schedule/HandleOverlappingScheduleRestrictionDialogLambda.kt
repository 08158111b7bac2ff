/*
 * Bundles the overlap restriction dialog's visibility flag with its OK and dismiss callbacks, and
 * draws HandleOverlappingScheduleRestrictionDialog with them when invoked.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable

class HandleOverlappingScheduleRestrictionDialogLambda(
    private val isDialogShowing: Boolean,
    private val onOKClick: () -> Unit,
    private val onDismissRequest: () -> Unit
) {
    @Composable
    operator fun invoke() {
        HandleOverlappingScheduleRestrictionDialog(
            isDialogShowing = isDialogShowing,
            onOKClick = onOKClick,
            onDismissRequest = onDismissRequest,
        )
    }
}
