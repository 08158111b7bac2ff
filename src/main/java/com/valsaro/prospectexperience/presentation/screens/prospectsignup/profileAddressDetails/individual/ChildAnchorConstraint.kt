/*
 * A constraint block that can be passed wherever a ConstrainScope lambda is expected; it centers a
 * child horizontally and pins its bottom to the parent's bottom.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.constraintlayout.compose.ConstrainScope

internal object ChildAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
