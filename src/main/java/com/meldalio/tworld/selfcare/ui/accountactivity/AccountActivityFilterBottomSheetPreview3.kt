/*
 * Draws AccountActivityFilterBottomSheet for preview with no view model, default
 * AccountActivityFilters and the two no-op callbacks. It does this inside a restart group that
 * reschedules itself.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

internal class AccountActivityFilterBottomSheetPreview3(
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedChanged = updateChangedFlags(changed or 1)
        val restartComposer = composer.startRestartGroup(632569669)
        // The body is skipped only when the flags from updateChangedFlags are zero and the
        // composer allows skipping; otherwise the sheet is drawn.
        if (updatedChanged == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            // A null view model is passed here, so the sheet's defaults value decides what stands
            // in for it.
            AccountActivityFilterBottomSheet(
                null,
                AccountActivityFilters(),
                AccountActivityFilterBottomSheetPreview1,
                AccountActivityFilterBottomSheetPreview2,
                restartComposer,
                // Stability bits of the selected filters combined with the static lambda arguments
                (AccountActivityFilters.`$stable` shl 3) or 0xd80,
                1,
            )
        }
        // If the group is still tracked, a new instance carrying the updated flags is registered,
        // so a later recomposition reruns this same body.
        restartComposer.endRestartGroup()?.updateScope(AccountActivityFilterBottomSheetPreview3(updatedChanged))
    }
}
