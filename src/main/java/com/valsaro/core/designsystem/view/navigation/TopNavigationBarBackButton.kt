/*
 * Draws the standard top bar's back control as a left-arrow icon button that runs the given
 * callback. It uses a fixed content description from resources and an optional click label.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.button.TMOIconButton

@Composable
internal fun TopNavigationBarBackButton(
    onBackButtonClick: (() -> Unit)?,
    onBackButtonClickLabel: String?
) {
    // With no callback, nothing is composed and the bar shows no back button.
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
