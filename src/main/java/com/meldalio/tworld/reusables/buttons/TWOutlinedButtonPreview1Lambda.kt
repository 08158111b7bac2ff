/*
 * Preview that draws two full-width outlined buttons for side-by-side comparison in the IDE: one
 * small and enabled, one large and disabled.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize

@Preview
@Composable
private fun TWOutlinedButtonPreview1() {
    TWThemeWrapper {
        // No contentDescription is passed, so the accessibility label falls back to "Small".
        TWOutlinedButtonConnect(
            text = "Small",
            modifier = Modifier.fillMaxWidth(),
            isEnable = true,
            size = TMOSecondaryButtonSize.SMALL,
            onClickAction = {}
        )
        // isEnable false reaches both the semantics and the button, and the empty click lambda
        // does nothing either way.
        TWOutlinedButtonConnect(
            text = "Large",
            modifier = Modifier.fillMaxWidth(),
            isEnable = false,
            size = TMOSecondaryButtonSize.LARGE,
            onClickAction = {}
        )
    }
}
