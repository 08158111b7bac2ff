/*
 * Captures the arguments for one TWDetailItemWithText row and passes them on positionally when the
 * object is invoked during composition.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class TWDetailItemWithTextContent(
    private val modifier: Modifier,
    private val titleTestTag: String?,
    private val startIconTestTag: String?,
    private val endIconTestTag: String?,
    private val bgColor: Long,
    private val cardCornerRadius: Float,
    private val startIcon: Int,
    private val title: String,
    private val titleTextColorStyle: TextStyle?,
    private val subTitle: String?,
    private val endingText: String?,
    private val endingTextColor: Long,
    private val endTextColorStyle: TextStyle?,
    private val endIcon: Int,
    private val onClick: (() -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are positional, so their order must match the parameter list of
        // TWDetailItemWithText exactly. If one side is reordered without the other, neighbours of
        // the same type, such as the three test tags or startIcon and endIcon, would swap silently
        // instead of failing to compile.
        TWDetailItemWithText(
            modifier,
            titleTestTag,
            startIconTestTag,
            endIconTestTag,
            bgColor,
            cardCornerRadius,
            startIcon,
            title,
            titleTextColorStyle,
            subTitle,
            endingText,
            endingTextColor,
            endTextColorStyle,
            endIcon,
            onClick
        )
    }

}
