/*
 * Shows the same TMOPrimaryButton cases as the SMALL preview but never passes a size, so each
 * button uses TMOPrimaryButton's default size. The content is wrapped in PreviewTheme with the
 * caller's PreviewStyle. Every click reaches showClickedToast through the context captured once at
 * the top. The last three buttons test layout: two weighted buttons share a Row, and one fills the
 * available width.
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
private fun PrimaryButtonPreview2(style: PreviewStyle) {

    val context = LocalContext.current

    PreviewTheme(style = style) {
        // Only the text and the click callback are given, so enabled, icon and modifier are left
        // at their defaults.
        TMOPrimaryButton(
            text = "Text Only",
            { showClickedToast(context, "Text only") }
        )

        TMOPrimaryButton(
            text = "Text and Icon",
            { showClickedToast(context, "Text and icon") },
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )

        // The toast label differs from that of the enabled button above, so any toast from this
        // button identifies the disabled variant.
        TMOPrimaryButton(
            text = "Text Only",
            { showClickedToast(context, "Text only disabled") },
            enabled = false,
        )

        TMOPrimaryButton(
            text = "Text and Icon",
            { showClickedToast(context, "Text and icon disabled") },
            enabled = false,
            icon = TMOIcon.CHECK_CIRCLE_FILLED
        )

        TMOPrimaryButton(
            text = "Button with 20 chars",
            { showClickedToast(context, "20 char") }
        )

        TMOPrimaryButton(
            text = "Button with super long text that is so long it will make the text wrap",
            { showClickedToast(context, "Long label") }
        )

        TMOPrimaryButton(
            text = "A",
            { showClickedToast(context, "Min char") }
        )

        // Equal weight(1f) splits the width that remains after spacedBy inserts itemSpacing.
        // Alignment.Top keeps both tops level if one button grows taller.
        Row(horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
            verticalAlignment = Alignment.Top) {
            // As in the calls above, the click callback is passed positionally here, so it relies on being
            // the second parameter.
            TMOPrimaryButton(
                text = "Add to Cart",
                { showClickedToast(context, "Add to Cart") },
                modifier = Modifier.fillMaxWidth(1f).weight(1f)
            )

            TMOPrimaryButton(
                text = "Shop Now",
                { showClickedToast(context, "Shop Now") },
                modifier = Modifier.fillMaxWidth(1f).weight(1f),
            )
        }
        // Without weight, fillMaxWidth(1f) makes this button as wide as its parent permits, unlike
        // the Row pair, which split one width between them.
        TMOPrimaryButton(
            text = "Redeem",
            { showClickedToast(context, "Redeem") },
            modifier = Modifier.fillMaxWidth(1f)
        )
    }
}
