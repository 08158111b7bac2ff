package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Primary button with the default size and color scheme and no click label.
 */
@Composable
public fun TMOPrimaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: TMOIcon? = null,
    enabled: Boolean = true,
) {
    // Naming onClickLabel explicitly makes this call resolve to an overload that takes a click
    // label.
    TMOPrimaryButton(
        label,
        onClick,
        modifier,
        icon = icon,
        enabled = enabled,
        onClickLabel = null,
    )
}
