/*
 * Pins a composable to the parent's bottom edge, centered horizontally; its height stays
 * content-sized since none is set here.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constrainedLayout = scope.parent
        scope.centerHorizontallyTo(constrainedLayout)
        scope.bottom.linkTo(constrainedLayout.bottom)
    }
}
