/*
 * Stacks three navigation bar variants, with default dividers between them. First comes a top bar
 * with a black title and a solid large title. Then come large top navigations for title variants
 * one and two, each with a single title and no icon flags.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

object DividedNavBarPreviewThree {

    @Composable
    operator fun ColumnScope.invoke() {
        SetupTMOTopNavigationBar(isTitleBlack = true, largeTitleSolid = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(largeTitleOne = true, singleTitle = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(largeTitleTwo = true, singleTitle = true)
    }
}
