package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a clickable link with a natural language label and a lambda to be performed on click.
 *
 * @param label The text content of the link
 * @param onClick A lambda function to be performed on click
 * @param modifier Optional modifier for the link
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 */
private class TMOLinkWithOnClickContent(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colorScheme: TMOLinkColorScheme,
    private val size: TMOLinkSize
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike the branded variant, colorScheme and size come from the caller; every argument is
        // forwarded unchanged, so behaviour rests entirely on TMOLinkWithOnClick.
        TMOLinkWithOnClick(
            text = label,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colorScheme = colorScheme,
            size = size
        )
    }
}
