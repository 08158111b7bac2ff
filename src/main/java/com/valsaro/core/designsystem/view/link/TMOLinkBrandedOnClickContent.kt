package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a clickable link with a natural language label and a lambda function to be performed on click.
 *
 * @param label The text content of the link
 * @param onClick A lambda function to be performed on click
 * @param modifier Optional modifier for the link
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 */
private class TMOLinkBrandedOnClickContent(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The color scheme is fixed to BRANDED rather than taken from the caller, and size is not
        // passed, so TMOLinkWithOnClick's own size applies.
        TMOLinkWithOnClick(
            text = label,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colorScheme = TMOLinkColorScheme.BRANDED
        )
    }
}
