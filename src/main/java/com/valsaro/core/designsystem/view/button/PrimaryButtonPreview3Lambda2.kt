/*
 * Renders the third primary-button preview: a PreviewTheme with the brand background fill showing
 * TMOPrimaryButton variants that share one size and one color scheme. A local ButtonStack
 * composable emits the variants in a fixed order, from text-only and icon buttons with their
 * disabled copies, through edge-case labels, to a two-button row and a full-width button. Every
 * click shows a toast through the Context captured once at the top. ButtonStack is called once,
 * with SMALL and MONOCHROME.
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
import com.valsaro.core.designsystem.preview.PreviewBackgroundFill
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Preview content lambda for [PrimaryButtonPreview3] for the outer [com.valsaro.core.designsystem.preview.PreviewTheme].
 */
internal class PrimaryButtonPreview3Lambda2(private val style: PreviewStyle) {
    @Composable
    operator fun invoke() {
        // Read once during composition, because the onClick lambdas below run outside composition
        // and so cannot read LocalContext themselves; they close over this value instead.
        val context = LocalContext.current
        PreviewTheme(
            style = style,
            backgroundFill = PreviewBackgroundFill.Brand
        ) {
            // Declared inside the theme content so it can reach context. The text parameter labels
            // only the text-only button and its disabled copy; every other button uses a fixed
            // label.
            @Composable fun ButtonStack(
                text: String,
                buttonSize: TMOPrimaryButtonSize,
                colorScheme: TMOPrimaryButtonColorScheme,
            ) {
                TMOPrimaryButton(
                    text = text,
                    onClick = { showClickedToast(context, "Text only") },
                    size = buttonSize,
                    colorScheme = colorScheme
                )
                // Same size and scheme as the first button plus the filled check-circle icon, so
                // the two show text alone against text with an icon.
                TMOPrimaryButton(
                    text = "Text and Icon",
                    onClick = { showClickedToast(context, "Text and icon") },
                    size = buttonSize,
                    colorScheme = colorScheme,
                    icon = TMOIcon.CHECK_CIRCLE_FILLED
                )
                // The first two buttons again with enabled = false, so the disabled look appears
                // for both kinds of content.
                TMOPrimaryButton(
                    text = text,
                    onClick = { showClickedToast(context, "Text only disabled") },
                    size = buttonSize,
                    colorScheme = colorScheme,
                    enabled = false
                )
                TMOPrimaryButton(
                    text = "Text and Icon",
                    onClick = { showClickedToast(context, "Text and icon disabled") },
                    size = buttonSize,
                    colorScheme = colorScheme,
                    icon = TMOIcon.CHECK_CIRCLE_FILLED,
                    enabled = false
                )
                // The label is exactly 20 characters long, spaces included.
                TMOPrimaryButton(
                    text = "Button with 20 chars",
                    onClick = { showClickedToast(context, "20 char")},
                    size = buttonSize,
                    colorScheme = colorScheme
                )
                // Long enough to wrap onto more than one line, so it shows how the button lays out
                // multi-line text.
                TMOPrimaryButton(
                    text = "Button with super long text that is so long it will make the text wrap",
                    onClick = { showClickedToast(context, "Long label")},
                    size = buttonSize,
                    colorScheme = colorScheme
                )
                // A one-character label, the shortest possible content, which shows how the button
                // sizes around almost no text.
                TMOPrimaryButton(
                    text = "A",
                    onClick = { showClickedToast(context, "Min char") },
                    size = buttonSize,
                    colorScheme = colorScheme
                )
                // Two buttons side by side with a medium-spacing gap between them.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
                ) {
                    // With weight(1f) on both buttons, the row's width minus the gap is split
                    // evenly between them.
                    TMOPrimaryButton(
                        text = "Add to Cart",
                        onClick = { showClickedToast(context, "Add to Cart") },
                        size = buttonSize,
                        colorScheme = colorScheme,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )
                    TMOPrimaryButton(
                        text = "Shop Now",
                        onClick = { showClickedToast(context, "Shop Now") },
                        size = buttonSize,
                        colorScheme = colorScheme,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )
                }
                // fillMaxWidth(1f) asks for the full available width, so this button spans the
                // whole content area on its own.
                TMOPrimaryButton(
                    text = "Redeem",
                    onClick = { showClickedToast(context, "Redeem") },
                    size = buttonSize,
                    colorScheme = colorScheme,
                    modifier = Modifier.fillMaxWidth(1f)
                )
            }
            // With this call, the label "Text Only" appears on the first button and on its
            // disabled copy.
            ButtonStack(
                "Text Only",
                TMOPrimaryButtonSize.SMALL,
                TMOPrimaryButtonColorScheme.MONOCHROME,
            )
        }
    }
}
