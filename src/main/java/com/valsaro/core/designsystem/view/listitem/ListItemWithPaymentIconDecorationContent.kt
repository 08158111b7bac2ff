/*
 * Stores a payment-icon list item's arguments with a ConstraintLayoutScope and forwards them
 * unchanged to ListItemWithPaymentIconDecoration on that scope when invoked.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valsaro.core.designsystem.media.TMOPaymentIcon

/**
 * List item content that has a payment icon decoration.
 */
internal class ListItemWithPaymentIconDecorationContent(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val decoration: TMOPaymentIcon,
    private val commonParams: CommonListItemParams,
    private val interactionSource: MutableInteractionSource
) : @Composable () -> Unit {
    /**
     * Add [ListItemWithPaymentIconDecoration] and include [scope].
     */
    @Composable
    override fun invoke() {
        // Only the TMOPaymentIcon itself is forwarded, not a surrounding decoration, and the
        // argument order must follow the callee's parameters.
        scope.ListItemWithPaymentIconDecoration(
            label,
            body,
            decoration,
            commonParams,
            interactionSource
        )
    }
}
