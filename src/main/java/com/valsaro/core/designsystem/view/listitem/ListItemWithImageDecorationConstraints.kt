package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstrainScope

/**
 * List item content that has an image decoration.
 */

internal class ListItemWithImageDecorationConstraints(
    private val params: CommonListItemParams,
    private val body: List<AnnotatedString>
) : (ConstrainScope) -> Unit {
    /**
     * Link constraints to their respective references and parent.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            // Ending at the label's start keeps the decoration before the label.
            end.linkTo(params.labelRef.start)
            top.linkTo(params.labelRef.top)

            // With no body lines the decoration's height spans only the label; otherwise it
            // reaches the body's bottom edge.
            if (body.isEmpty()) {
                bottom.linkTo(params.labelRef.bottom)
            } else {
                bottom.linkTo(params.bodyRef.bottom)
            }
        }
    }
}
