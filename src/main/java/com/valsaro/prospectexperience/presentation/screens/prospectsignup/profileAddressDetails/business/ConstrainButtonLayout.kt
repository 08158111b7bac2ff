package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.callbacks.AnalyticsParams

private class ConstrainButtonLayout(private val buttonLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The same scope.c reference feeds both calls below.
        val top = scope.c
        scope.a(top)
        scope.e.a(top.c)
        // The margin is 0f, so there is no gap from the button anchor.
        AnalyticsParams.linkAnchorTo(scope.g, buttonLayout.c, 0f, 6, scope)
    }
}
