/*
 * Overload of the primary button that forwards its arguments and always fixes the size to LARGE,
 * so callers who give no size get the large variant.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Large primary button with the default color scheme.
 */
@Composable
public fun TMOPrimaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: TMOIcon? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
) {
    TMOPrimaryButton(
        label,
        onClick,
        modifier,
        size = TMOPrimaryButtonSize.LARGE,
        icon = icon,
        enabled = enabled,
        onClickLabel = onClickLabel,
    )
}
