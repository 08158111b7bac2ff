/*
 * Restart body for CreateApproximateLocationDialog: it keeps the dismiss callback and the caller's
 * changed flags, and each invoke calls the dialog again with bit 0 of those flags set.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ApproximateLocationDialogContent(
    private val onFinishDialog: () -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        n: Int
    ) {
        CreateApproximateLocationDialog(
            onFinishDialog = onFinishDialog,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
