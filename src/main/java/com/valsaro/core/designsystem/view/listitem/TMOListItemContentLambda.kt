/*
 * Captures every argument of TMOListItemContent in a composable function object. Invoking that
 * object repeats the same call with the stored values, so the item can be recomposed from the
 * object alone without the original call site.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * Recomposes [TMOListItemContent] with the captured arguments.
 */

internal class TMOListItemContentLambda(
    private val label: String,
    private val modifier: Modifier,
    private val body: List<AnnotatedString>,
    private val decoration: TMOListItemDecoration,
    private val onBodyLinkClick: (String) -> Unit,
    private val onLinkClick: (() -> Unit)?,
    private val linkContentDescription: String,
    private val linkClickLabel: String,
    private val hasDivider: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val actionContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * Calls [TMOListItemContent] with the captured arguments.
     */
    @Composable
    override fun invoke() {
        // All eleven values are passed positionally, with modifier second and hasDivider after
        // linkClickLabel. Label, linkContentDescription and linkClickLabel are all Strings, so a
        // swapped order could compile unnoticed.
        TMOListItemContent(
            label,
            modifier,
            body,
            decoration,
            onBodyLinkClick,
            onLinkClick,
            linkContentDescription,
            linkClickLabel,
            hasDivider,
            interactionSource,
            actionContent
        )
    }
}
