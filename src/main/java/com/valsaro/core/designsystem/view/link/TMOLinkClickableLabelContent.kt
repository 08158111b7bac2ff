package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Creates a clickable link with a natural language label, a lambda that can be performed on click, and an onClickLabel.
 *
 * @param label The text content of the link
 * @param onClick A lambda function to be performed on click
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 * @param onClickLabel Semantic description of the action performed on click
 * @param modifier Optional modifier for the link
 */
private class TMOLinkClickableLabelContent(
    private val label: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val modifier: Modifier,
    private val colorScheme: TMOLinkColorScheme,
    private val size: TMOLinkSize
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With a null onClickLabel this matches TMOLinkClickableContent, except that size is also
        // forwarded here; a non-null value is passed on as the semantic description of the click.
        TMOLink(
            label = label,
            onClick = onClick,
            isEnabled = enabled,
            contentDescription = onClickLabel,
            modifier = modifier,
            scheme = colorScheme,
            size = size
        )
    }
}
