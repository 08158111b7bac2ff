package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToButtonLayout(
    private val buttonLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(buttonLayout.top)
        // fillToConstraints stretches the height from the parent top to the top of buttonLayout.
        // The content therefore gets only the room the buttons leave.
        constrainAs.height = Dimension.fillToConstraints
    }
}
