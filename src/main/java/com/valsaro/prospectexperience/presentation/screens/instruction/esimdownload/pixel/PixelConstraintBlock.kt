/*
 * Constraint block for the bottom button column: it centers the column horizontally and pins its
 * bottom to the parent bottom. Because it holds no state, one object serves every call.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal object PixelConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
