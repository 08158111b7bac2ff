/*
 * Stacks three navigation bar variants, with default dividers between them. First comes a top bar
 * with a black title and a back icon, without the solid large title flag. Then come large
 * navigations for title variants one and two, each with a single icon.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

object DividedNavBarPreviewTwo {

    @Composable
    operator fun ColumnScope.invoke() {
        SetupTMOTopNavigationBar(isTitleBlack = true, backIcon = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(largeTitleOne = true, singleIcon = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(largeTitleTwo = true, singleIcon = true)
    }
}
