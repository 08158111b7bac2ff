/*
 * Stacks three navigation bar variants in the calling column, with default-style dividers between
 * them. First comes a top bar with a black title, a solid large title and a single title. Then
 * come large top navigations for title variants one and two, each with a single title and a
 * counter.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

object DividedNavBarPreviewSix {

    @Composable
    operator fun ColumnScope.invoke() {
        SetupTMOTopNavigationBar(isTitleBlack = true, largeTitleSolid = true, singleTitle = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(
            largeTitleOne = true,
            singleTitle = true,
            counterTopNav = true
        )

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(
            largeTitleTwo = true,
            singleTitle = true,
            counterTopNav = true
        )
    }
}
