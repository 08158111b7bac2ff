/*
 * Stacks three bars with default dividers between them. The top navigation bar sets only the black
 * title flag. The two large top navigations set only title variant one or title variant two, with
 * no title or icon flags.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

object SingleNavBarPreviewOne {

    @Composable
    operator fun ColumnScope.invoke() {
        SetupTMOTopNavigationBar(isTitleBlack = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(largeTitleOne = true)

        TMODivider(style = TMODividerStyle.DEFAULT)

        SetupTMOLargeTopNavigation(largeTitleTwo = true)
    }
}
