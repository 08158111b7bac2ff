/*
 * Centers a composable horizontally and pins its top to the parent's top edge.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.constraintlayout.compose.ConstrainScope

val TopAnchorConstraint: ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
    top.linkTo(parent.top)
}
