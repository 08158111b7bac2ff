package com.valsaro.core.designsystem.view.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Determines the size of an Icon Button, affecting both its dimensions and the size of the icon
 */
enum class TMOIconButtonSize(internal val iconSize: Dp, internal val backgroundSize: Dp) {
    /**
     * In both sizes the background is twice the icon: 20 to 40, and 24 to 48.
     */
    SMALL(iconSize = 20.dp, backgroundSize = 40.dp),
    LARGE(iconSize = 24.dp, backgroundSize = 48.dp),
}
