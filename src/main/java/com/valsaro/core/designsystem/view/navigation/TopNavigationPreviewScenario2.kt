/*
 * Wraps the dividedNavBarPreviewOne sample in PreviewTheme for the supplied PreviewStyle, so the
 * sample is drawn under that theme.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
private fun TopNavigationPreviewScenario2(
    style: PreviewStyle
) {
    PreviewTheme(style = style) {
        dividedNavBarPreviewOne()
    }
}
