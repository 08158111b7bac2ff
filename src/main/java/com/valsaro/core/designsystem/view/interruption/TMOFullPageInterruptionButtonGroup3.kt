package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes the button group with the actions and flags it was first called with.
class TMOFullPageInterruptionButtonGroup3(
    private val firstAction: TMOFullPageInterruptionAction,
    private val secondAction: TMOFullPageInterruptionAction,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The group call takes no default mask, so only the saved changed flags are passed, with
        // the lowest bit set.
        TMOFullPageInterruptionButtonGroup(
            firstAction,
            secondAction,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
