/*
 * Constrains a composable to the band between the parent's top and the given button reference's
 * top, centered horizontally; with fillToConstraints its height equals that gap rather than its
 * content.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToButtonLayout(
    private val buttonLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(buttonLayout.top)
        scope.height = Dimension.fillToConstraints
    }
}
