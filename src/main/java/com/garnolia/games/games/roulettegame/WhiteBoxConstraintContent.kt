/*
 * Places a 1 dp box with a test tag inside a ConstraintLayout, constrained as winAnimation, and
 * calls onHelpersChanged when the layout's helpers changed during this pass. It works on the
 * caller's ConstraintLayoutScope, so invoke must run inside that layout's content.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content composable for configuring constraint-based white box layout
 */
class WhiteBoxConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val winAnimation: ConstrainedLayoutReference,
) {
    @Composable
    operator fun invoke() {
        // Snapshot taken before reset so the check at the end can tell whether this pass produced
        // a different set of helpers.
        val prevHelperCreation = scope.helpersHashCode
        // Clears state left from an earlier composition before the box is constrained again.
        scope.reset()
        with(scope) {
            Box(
                modifier =
                    Modifier
                        .size(1.0f.dp)
                        .testTag(stringResource(R.string.white_box_overlay))
                        .constrainAs(winAnimation) {
                            // Linking all four edges to the parent with zero margin centers the
                            // box both horizontally and vertically.
                            top.linkTo(anchor = parent.top, margin = 0.dp)
                            bottom.linkTo(anchor = parent.bottom, margin = 0.dp)
                            start.linkTo(anchor = parent.start, margin = 0.dp)
                            end.linkTo(anchor = parent.end, margin = 0.dp)
                        },
            )
        }
        // Helpers created during this pass differ from the previous ones
        if (prevHelperCreation != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}
