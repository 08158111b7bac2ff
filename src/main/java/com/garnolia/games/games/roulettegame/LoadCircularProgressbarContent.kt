/*
 * Places one circular progress bar in a ConstraintLayout scope, centred by
 * LoadCircularProgressbarConstraints, and reports through the callback when the helpers change.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Shows a progress bar centered in the parent.
 */
@Composable
internal fun ConstraintLayoutScope.LoadCircularProgressbarContent(
    onHelpersChanged: () -> Unit
) {
    // The value is read before reset, so a different hash afterwards triggers onHelpersChanged.
    val oldHelpers = helpersHashCode
    reset()
    val (loader) = createRefs()
    showCircularProgressBar(
        Modifier.constrainAs(loader, LoadCircularProgressbarConstraints)
    )
    if (helpersHashCode != oldHelpers) onHelpersChanged()
}
