/*
 * Builds the two-row app bar as a Column of two TopAppBarLayout rows. The pinned top row holds the
 * small title, the navigation icon and the actions. The clipped bottom row holds the large title,
 * and its height shrinks with the scroll state's height offset. The two titles cross-fade through
 * titleAlpha, and both heights are read from the Ref holders during composition.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Ref

/**
 * Stacks the pinned top row and the collapsible bottom row of the two-rows app bar.
 */
@Composable
private fun TwoRowsTopAppBarContent(
    pinnedHeightPx: Ref.FloatRef,
    colors: TopAppBarColors,
    scrollFraction: Float,
    smallTitle: @Composable () -> Unit,
    smallTitleTextStyle: TextStyle,
    titleAlpha: Float,
    hideTopRowSemantics: Boolean,
    navigationIcon: @Composable () -> Unit,
    actionsRow: @Composable () -> Unit,
    maxHeightPx: Ref.FloatRef,
    scrollBehavior: TopAppBarScrollBehavior?,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    titleBottomPaddingPx: Ref.IntRef,
    hideBottomRowSemantics: Boolean,
    titleIcon: @Composable (() -> Unit)?
) {
    Column {
        // The top row keeps the pinned height and centers the small title with no bottom padding.
        // Its alpha is 1 - titleAlpha, so at a titleAlpha of 0.25 the small title shows at 0.75,
        // and at 1 it disappears.
        TopAppBarLayout(
            modifier = Modifier,
            heightPx = pinnedHeightPx.element,
            navigationIconContentColor = colors.navigationIconContentColor().value,
            titleContentColor = colors.titleContentColor().value,
            actionIconContentColor = colors.actionIconContentColor().value,
            title = smallTitle,
            titleTextStyle = smallTitleTextStyle,
            titleAlpha = 1f - titleAlpha,
            titleVerticalArrangement = Arrangement.Center,
            titleHorizontalArrangement = Arrangement.Start,
            titleBottomPadding = 0,
            hideTitleSemantics = hideTopRowSemantics,
            navigationIcon = navigationIcon,
            actions = actionsRow,
        )

        // The bottom row's height is max minus pinned plus the height offset, and the offset stays
        // between the offset limit and 0. With max 152 and pinned 64, the height is 88 at offset 0
        // and 0 at offset -88. A null scrollBehavior keeps the row fully expanded. clipToBounds
        // hides the title as the row shrinks, and the empty icon slots leave all icons to the top
        // row.
        TopAppBarLayout(
            modifier = Modifier.clipToBounds(),
            heightPx = maxHeightPx.element - pinnedHeightPx.element + (scrollBehavior
                ?.state?.heightOffset ?: 0f),
            navigationIconContentColor = colors.navigationIconContentColor().value,
            titleContentColor = colors.titleContentColor().value,
            actionIconContentColor = colors.actionIconContentColor().value,
            title = title,
            titleTextStyle = titleTextStyle,
            titleAlpha = titleAlpha,
            titleVerticalArrangement = Arrangement.Bottom,
            titleHorizontalArrangement = Arrangement.Start,
            titleBottomPadding = titleBottomPaddingPx.element,
            hideTitleSemantics = hideBottomRowSemantics,
            navigationIcon = {},
            actions = {},
            titleIcon = titleIcon
        )
    }
}
