/*
 * Stores a TMOFullPageInterruptionContent call whose two actions use the base action type, so any
 * pairing of action subtypes can be repeated. Header, body, modifier, icon description and both
 * flag words are held for each invoke.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposes the interruption content with the arguments and flags it was first called with.
class TMOFullPageInterruptionContent3(
    private val header: String,
    private val body: String,
    private val firstAction: TMOFullPageInterruptionAction,
    private val secondAction: TMOFullPageInterruptionAction,
    private val modifier: Modifier,
    private val iconContentDescription: String,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The changed argument is ignored. Stored changedFlags get bit 0 set before
        // updateChangedFlags, so 10 becomes 11, and defaultFlags go through untouched.
        TMOFullPageInterruptionContent(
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
