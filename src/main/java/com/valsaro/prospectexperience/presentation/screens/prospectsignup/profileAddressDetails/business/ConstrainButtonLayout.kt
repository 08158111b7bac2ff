package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainButtonLayout(private val buttonLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The same parent reference feeds both calls below.
        val parent = scope.parent
        scope.centerHorizontallyTo(parent)
        scope.top.linkTo(parent.top)
        // The margin is 0, so there is no gap from the button anchor.
        scope.bottom.linkTo(buttonLayout.top)
    }
}
