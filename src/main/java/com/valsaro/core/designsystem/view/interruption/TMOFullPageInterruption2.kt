/*
 * Stores a TMOFullPageInterruption call with a Primary action followed by a Secondary action.
 * Every invoke sends the same header, body, both actions, modifier and icon description again,
 * with no change.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposes the primary and secondary interruption with the arguments and flags it was first called with.
class TMOFullPageInterruption2(
    private val header: String,
    private val body: String,
    private val firstAction: TMOFullPageInterruptionAction.Primary,
    private val secondAction: TMOFullPageInterruptionAction.Secondary,
    private val modifier: Modifier,
    private val iconContentDescription: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Only the stored flags are used here. A changedFlags value of 2 reaches
        // updateChangedFlags as 3, defaultFlags are passed on untouched, and the changed argument
        // is ignored.
        TMOFullPageInterruption(
            header,
            body,
            firstAction,
            secondAction,
            modifier,
            iconContentDescription,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
