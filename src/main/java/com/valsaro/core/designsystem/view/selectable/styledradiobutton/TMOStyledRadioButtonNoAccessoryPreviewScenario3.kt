/*
 * Previews a styled radio group with payment-icon decorations and no accessory, delegating the
 * layout to the shared base preview with this style.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle

@Composable
public fun TMOStyledRadioButtonNoAccessoryPreviewScenario3(style: PreviewStyle) {
    BasePreviewStyledRadioGroup(
        PreviewDecorationType.PAYMENT_ICON,
        PreviewAccessoryType.NONE,
        style
    )
}
