/*
 * Stacks three navigation bar variants in the calling column, with default-style dividers between
 * them. First comes a top bar with a black title, a solid large title and a back icon. Then come
 * large top navigations for title variants one and two, each with a single title and a single
 * icon.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

object DividedNavBarPreviewFour {

    @Composable
    operator fun ColumnScope.invoke() {
        SetupTMOTopNavigationBar(isTitleBlack = true, largeTitleSolid = true, backIcon = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(
            largeTitleOne = true,
            singleTitle = true,
            singleIcon = true
        )

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(
            largeTitleTwo = true,
            singleTitle = true,
            singleIcon = true
        )
    }
}
