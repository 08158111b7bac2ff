/*
 * Stores one call to SetupFullPageInterruptionPreview: its variant, long-label flag, two strings
 * and both flag words. A later invoke repeats that call with the same values.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes the setup preview with the arguments and flags it was first called with.
class SetupFullPageInterruptionPreviewContent(
    private val variant: PreviewVariant,
    private val hasLongActionLabels: Boolean,
    private val iconContentDescription: String,
    private val onClickLabel: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The changed argument is ignored. Stored changedFlags get bit 0 set before
        // updateChangedFlags, so 6 becomes 7, and defaultFlags are passed on as given.
        SetupFullPageInterruptionPreview(
            variant,
            hasLongActionLabels,
            iconContentDescription,
            onClickLabel,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
