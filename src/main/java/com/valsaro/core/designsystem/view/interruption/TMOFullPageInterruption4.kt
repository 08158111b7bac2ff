/*
 * Stores a TMOFullPageInterruption call whose only action is typed Tertiary, so invoke reaches the
 * version that takes one Tertiary action with header, body, modifier and icon description. The
 * same values are sent on every invoke.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposes the tertiary-only interruption with the arguments and flags it was first called with.
class TMOFullPageInterruption4(
    private val header: String,
    private val body: String,
    private val firstAction: TMOFullPageInterruptionAction.Tertiary,
    private val modifier: Modifier,
    private val iconContentDescription: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The composer is passed on even when it is null. The stored changedFlags get bit 0 set,
        // so 0 becomes 1, in place of the changed argument, which is ignored.
        TMOFullPageInterruption(
            header,
            body,
            firstAction,
            modifier,
            iconContentDescription,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
