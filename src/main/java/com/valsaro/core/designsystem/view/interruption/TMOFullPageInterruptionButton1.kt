/*
 * Stores one TMOFullPageInterruptionButton call with an action of any subtype and a modifier.
 * Every invoke repeats it with the stored flags.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposes the interruption button with the arguments and flags it was first called with.
class TMOFullPageInterruptionButton1(
    private val action: TMOFullPageInterruptionAction,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // ORing with 1 leaves odd values as they are: 3 stays 3 and 2 becomes 3.
        // updateChangedFlags then adjusts the result, and defaultFlags are passed on unchanged.
        TMOFullPageInterruptionButton(
            action,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
