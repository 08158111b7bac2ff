package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a clickable link with a natural language label, a lambda that can be performed on click, and no onClickLabel.
 *
 * @param label The text content of the link
 * @param onClick A lambda function to be performed on click
 * @param modifier Optional modifier for the link
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 */
private class TMOLinkClickableContent(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colorScheme: TMOLinkColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onClickLabel is always null here, so accessibility gets no action description beyond the
        // label; size is not passed, so TMOLink's own size applies.
        TMOLink(
            label = label,
            onClick = onClick,
            isEnabled = enabled,
            contentDescription = null,
            modifier = modifier,
            scheme = colorScheme
        )
    }
}
