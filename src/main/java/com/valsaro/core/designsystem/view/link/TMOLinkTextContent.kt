package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a link with a natural language label that takes action upon click
 *
 * @param label The text content of the link
 * @param modifier Optional modifier for the link
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 * @param colorScheme The color scheme to use for the link
 * @param size The text size for the link
 */
private class TMOLinkTextContent(
    private val label: String,
    private val interactionSource: MutableInteractionSource,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colorScheme: TMOLinkColorScheme,
    private val size: TMOLinkSize
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The interaction source comes from the caller rather than being created here, so the
        // caller can observe presses or share it with another component; all other arguments pass
        // through unchanged.
        TMOLinkText(
            label = label,
            interactionSource = interactionSource,
            modifier = modifier,
            isEnabled = enabled,
            scheme = colorScheme,
            size = size
        )
    }
}
