/*
 * Restarts OverlappingRow with its saved modifier, overlap factor, overflow count and content
 * lambda, so the Compose runtime can recompose that row alone.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class OverlappingRowLambda2(
    private val modifier: Modifier,
    private val overlapFactor: Float,
    private val overflowCount: Int,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The saved defaultFlags are passed through unchanged, while the changed mask gets its
        // force bit set first.
        OverlappingRow(modifier, overlapFactor, overflowCount, content, composer, updateChangedFlags(changed or 1), defaultFlags)
    }
}
