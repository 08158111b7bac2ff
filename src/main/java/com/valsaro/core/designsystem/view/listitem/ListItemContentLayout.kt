/*
 * Builds the list item's ConstraintLayout content on every composition. It clears the scope and
 * creates fresh references for the label, body, decoration, action and link. It bundles these
 * references with the callbacks into CommonListItemParams and passes them to the layout function
 * chosen by the decoration's runtime type, which adds the constraints and content. Afterwards, a
 * changed helper hash on the scope is reported through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content of the list item's ConstraintLayout, laid out according to the decoration.
 */

internal class ListItemContentLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onLinkClick: (() -> Unit)?,
    private val onBodyLinkClick: (String) -> Unit,
    private val linkContentDescription: String,
    private val linkClickLabel: String,
    private val decoration: TMOListItemDecoration,
    private val actionContent: @Composable () -> Unit,
    private val label: String,
    private val body: List<AnnotatedString>,
    private val interactionSource: MutableInteractionSource,
) : @Composable () -> Unit {
    /**
     * Resets [scope], creates the references of the list item and adds the content matching [decoration].
     * Calls [onHelpersChanged] when the helpers of [scope] changed.
     *
     * @see TMOListItemDecoration
     */
    @Composable
    override fun invoke() {
        // This value is read before reset(), so the check at the end compares this pass against
        // what the scope held from the previous composition.
        val initialHelpersHashCode = scope.helpersHashCode
        with(scope) {
            // This clears what the previous composition added to the scope, so each pass rebuilds
            // its references from scratch.
            reset()
            val (labelRef, bodyRef, decorationRef) = scope.createRefs()
            val actionRef = createRef()
            // The link ref is created on every pass but passed on only when onLinkClick is
            // non-null; without a click handler, clickableLinkRef is null.
            val linkRef = createRef()
            // backgroundBehind is true only for an Image decoration and false for every other
            // decoration.
            val params = CommonListItemParams(
                labelRef = labelRef,
                bodyRef = bodyRef,
                decorationRef = decorationRef,
                actionRef = actionRef,
                clickableLinkRef = if (onLinkClick == null) null else linkRef,
                onBodyLinkClick = onBodyLinkClick,
                onLinkClick = onLinkClick,
                linkContentDescription = linkContentDescription,
                linkClickLabel = linkClickLabel,
                backgroundBehind = (decoration is TMOListItemDecoration.Image),
                actionContent = actionContent
            )
            // Icon and PaymentIcon forward only their inner icon value, while App and Image
            // forward the whole decoration. Any type not listed here falls through to the layout
            // without decoration.
            when (decoration) {
                is TMOListItemDecoration.Icon -> {
                    ListItemWithIconDecoration(
                        label = label,
                        body = body,
                        decoration = decoration.icon,
                        commonParams = params,
                        interactionSource = interactionSource,
                        decorationContentDescription = decoration.contentDescription
                    )
                }
                is TMOListItemDecoration.PaymentIcon -> {
                    ListItemWithPaymentIconDecoration(
                        label,
                        body,
                        decoration.paymentIcon,
                        params,
                        interactionSource
                    )
                }
                is TMOListItemDecoration.App -> {
                    listItemWithAppDecoration(
                        label, body, decoration, params,
                        interactionSource
                    )
                }
                is TMOListItemDecoration.Image -> {
                    ListItemWithImageDecoration(
                        label,
                        body,
                        decoration,
                        params,
                        interactionSource
                    )
                }
                else -> {
                    ListItemWithNoDecoration(
                        label,
                        body,
                        params,
                        interactionSource
                    )
                }
            }
        }

        // The callback fires only on a difference: if two passes produce the same helpers, the
        // hashes match and onHelpersChanged is not called.
        if (scope.helpersHashCode != initialHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
