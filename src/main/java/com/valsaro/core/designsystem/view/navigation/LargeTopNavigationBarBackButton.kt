/*
 * Draws the large top bar's back control as a left-arrow icon button that runs the given callback.
 * It uses a fixed content description from resources and an optional click label.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.button.TMOIconButton

@Composable
internal fun LargeTopNavigationBarBackButton(
    onBackButtonClick: (() -> Unit)?,
    onBackButtonClickLabel: String?
) {
    // A null callback means the screen has no back navigation, so nothing is emitted.
    if (onBackButtonClick != null) {
        TMOIconButton(
            icon = TMOIcon.ARROW_LEFT,
            onClick = onBackButtonClick,
            contentDescription = stringResource(R.string.tmo_design_system_navigation_icon_cd),
            modifier = Modifier,
            onClickLabel = onBackButtonClickLabel
        )
    }
}
