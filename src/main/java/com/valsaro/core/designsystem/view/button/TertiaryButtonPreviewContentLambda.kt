/*
 * Draws a set of tertiary button samples for previews, and every sample uses the captured size and
 * color scheme. Each sample calls showClickedToast with the captured Context and a text naming
 * that sample. Together they cover the chevron variant with and without the forward indicator, the
 * icon variant, a twenty-character label, a long wrapping label, a disabled button, and two
 * buttons sharing one row.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

internal class TertiaryButtonPreviewContentLambda(
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme,
    private val context: Context
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Leaves showForwardIndicator at its default, unlike the next sample, which turns it off.
        TMOTertiaryButtonWithChevron(
            "Continue",
            {
                showClickedToast(
                    context,
                    "Forward Indicator"
                )
            }, size = size, colorScheme = colorScheme
        )
        TMOTertiaryButtonWithChevron(
            "Text Only",
            {
                showClickedToast(context, "Text Only")
            }, showForwardIndicator = false, size = size, colorScheme = colorScheme
        )
        TMOTertiaryButton(
            "Text and Icon",
            {
                showClickedToast(context, "Text and Icon")
            },
            TMOIcon.CHECK_CIRCLE_FILLED,
            size = size,
            colorScheme = colorScheme
        )
        TMOTertiaryButton(
            "Button With 20 Chars",
            {
                showClickedToast(context, "20 char")
            },
            TMOIcon.CHECK_CIRCLE_FILLED,
            size = size,
            colorScheme = colorScheme
        )
        TMOTertiaryButtonWithChevron(
            "Super long text that is long enough to demonstrate text wrapping",
            {
                showClickedToast(context, "Long label")
            }, size = size, colorScheme = colorScheme
        )
        // Uses the same label as the first sample with enabled = false, so the disabled look can
        // be compared with the enabled one.
        TMOTertiaryButtonWithChevron(
            "Continue",
            {
                showClickedToast(context, "Forward Indicator Disabled")
            }, enabled = false, size = size, colorScheme = colorScheme
        )
        // Spacing between the two buttons comes from the theme's itemSpacing; the row itself takes
        // the bare Modifier.
        Row(
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
            verticalAlignment = Alignment.Companion.j,
            modifier = Modifier
        ) {
            TMOTertiaryButtonWithChevron(
                "Continue Shopping",
                {
                    showClickedToast(context, "Continue Shopping")
                }, SizeKt.g(
                    Modifier, 1.0f
                ).weight(1.0f, true), size = size, colorScheme = colorScheme
            )
            TMOTertiaryButtonWithChevron(
                "Redeem",
                {
                    showClickedToast(context, "Redeem")
                }, SizeKt.g(
                    Modifier, 1.0f
                ).weight(1.0f, true), size = size, colorScheme = colorScheme
            )
        }
    }
}
