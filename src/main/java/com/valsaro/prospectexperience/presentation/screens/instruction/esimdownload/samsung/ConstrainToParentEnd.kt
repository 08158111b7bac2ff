package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centred horizontally and linked to the parent bottom only, so the height wraps the content.
 */
internal object ConstrainToParentEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val constrainedLayout = constrainAs.parent
        constrainAs.centerHorizontallyTo(constrainedLayout)
        constrainAs.bottom.linkTo(constrainedLayout.bottom)
    }
}
