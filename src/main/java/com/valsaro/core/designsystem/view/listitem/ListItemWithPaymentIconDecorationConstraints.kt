package com.valsaro.core.designsystem.view.listitem

import androidx.constraintlayout.compose.ConstrainScope

/**
 * List item content that has a payment icon decoration.
 */
internal class ListItemWithPaymentIconDecorationConstraints(
    private val params: CommonListItemParams
) : (ConstrainScope) -> Unit {
    /**
     * Link constraints to their respective references and parent.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // Unlike the image variant, no bottom link is set, so only the label's top aligns the
        // payment icon.
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(params.labelRef.start)
            top.linkTo(params.labelRef.top)
        }
    }
}
