/*
 * Constraint block that centres an element horizontally in the parent and places it vertically
 * between the parent's top and the button's top.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ProfileDetailsButtonConstraint(
    private val buttonLayout: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.centerHorizontallyTo(parent)
        scope.top.linkTo(parent.top)
        // Linking the bottom to buttonLayout.top keeps this element above the button instead of
        // overlapping it.
        scope.bottom.linkTo(buttonLayout.top)
    }
}
