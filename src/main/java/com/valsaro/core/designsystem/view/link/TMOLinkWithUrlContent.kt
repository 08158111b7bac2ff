package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a link with a natural language label and a url.
 *
 * @param label The text content of the link
 * @param url The url to navigate to on click
 * @param modifier Optional modifier for the link
 * @param onLinkClick A lambda to be performed on click
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 */
private class TMOLinkWithUrlContent(
    private val label: String,
    private val url: String,
    private val modifier: Modifier,
    private val onLinkClick: (String) -> Unit,
    private val enabled: Boolean,
    private val colorScheme: TMOLinkColorScheme,
    private val size: TMOLinkSize
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument, including size, is forwarded unchanged, so this class only captures the
        // values as a composable lambda that can be stored and invoked later.
        TMOLink(
            label = label,
            url = url,
            modifier = modifier,
            onClick = onLinkClick,
            isEnabled = enabled,
            scheme = colorScheme,
            size = size
        )
    }
}
