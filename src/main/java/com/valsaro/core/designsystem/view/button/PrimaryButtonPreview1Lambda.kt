/*
 * Renders TMOPrimaryButton variants at TMOPrimaryButtonSize.SMALL inside PreviewTheme, which
 * receives the caller's PreviewStyle. The cases cover text only and text with icon, each enabled
 * and disabled, and label lengths from one character up to one long enough to wrap. The last cases
 * test layout: two buttons share a Row, and one button spans the full width. Every click callback
 * calls showClickedToast with a distinct label, so the toast shows which button fired.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
private fun PrimaryButtonPreview1(style: PreviewStyle) {

    // LocalContext.current is read here, in composable scope, and captured by the click lambdas
    // because those lambdas run outside composition, where a CompositionLocal cannot be read.
    val context = LocalContext.current

    PreviewTheme(style = style) {

        TMOPrimaryButton(
            text = "Text Only",
            { showClickedToast(context, "Text only") },
            size = TMOPrimaryButtonSize.SMALL
        )

        TMOPrimaryButton(
            text = "Text and Icon",
            { showClickedToast(context, "Text and icon") },
            size = TMOPrimaryButtonSize.SMALL,
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )

        TMOPrimaryButton(
            text = "Text Only",
            { showClickedToast(context, "Text only disabled") },
            enabled = false,
            size = TMOPrimaryButtonSize.SMALL
        )

        TMOPrimaryButton(
            text = "Text and Icon",
            { showClickedToast(context, "Text and icon disabled") },
            enabled = false,
            size = TMOPrimaryButtonSize.SMALL,
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )

        // This label is exactly 20 characters long.
        TMOPrimaryButton(
            text = "Button with 20 chars",
            { showClickedToast(context, "20 char") },
            size = TMOPrimaryButtonSize.SMALL
        )

        TMOPrimaryButton(
            text = "Button with super long text that is so long it will make the text wrap",
            { showClickedToast(context, "Long label") },
            size = TMOPrimaryButtonSize.SMALL
        )

        TMOPrimaryButton(
            text = "A",
            { showClickedToast(context, "Min char") },
            size = TMOPrimaryButtonSize.SMALL
        )

        // spacedBy puts itemSpacing between the two buttons, and weight(1f) on each splits the
        // remaining width equally. For example, a row 300 wide with spacing 12 gives each button
        // 144. Alignment.Top keeps both tops level if one label wraps and grows taller.
        Row(horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
            verticalAlignment = Alignment.Top) {
            TMOPrimaryButton(
                text = "Add to Cart",
                { showClickedToast(context, "Add to Cart") },
                modifier = Modifier.fillMaxWidth(1f).weight(1f),
                size = TMOPrimaryButtonSize.SMALL
            )

            TMOPrimaryButton(
                text = "Shop Now",
                { showClickedToast(context, "Shop Now") },
                modifier = Modifier.fillMaxWidth(1f).weight(1f),
                size = TMOPrimaryButtonSize.SMALL
            )
        }
        // Outside the Row there is no weight, so fillMaxWidth(1f) alone stretches this button to
        // the full width its parent allows.
        TMOPrimaryButton(
            text = "Redeem",
            { showClickedToast(context, "Redeem") },
            modifier = Modifier.fillMaxWidth(1f),
            size = TMOPrimaryButtonSize.SMALL
        )
    }
}
