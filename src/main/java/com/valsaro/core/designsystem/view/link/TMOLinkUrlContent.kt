package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.valsaro.core.designsystem.R

/**
 * Creates a link with a natural language label and a url that opens on click. This link has a default onClickLabel for
 * accessibility purposes.
 *
 * @param label The text content of the link
 * @param url The url to navigate to on click
 * @param modifier Optional modifier for the link
 * @param onLinkClick An optional lambda function to be performed on click in place of the default behavior of opening
 *                    the url on click
 * @param enabled A boolean indicating whether the link is able to be tapped or not
 */
private class TMOLinkUrlContent(
    private val label: String,
    private val url: String,
    private val modifier: Modifier,
    private val onLinkClick: ((String) -> Unit)?,
    private val enabled: Boolean,
    private val colorScheme: TMOLinkColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Use the provided lambda if not null, otherwise open the url with the uri handler
        val onClick: () -> Unit = onLinkClick?.let {
            // Keyed on the lambda and url, so the wrapper is rebuilt only when either changes and
            // a click never passes a stale url.
            remember(it, url) {
                {
                    it.invoke(url)
                }
            }
        } ?: run {
            // The uri handler is read only on this branch, so a non-null onLinkClick fully
            // replaces opening the url.
            val uriHandler = LocalUriHandler.current
            val openUrl: () -> Unit = {
                uriHandler.openUri(url)
            }
            openUrl
        }
        // The same accessibility label is used even when onLinkClick replaces opening the browser.
        val onClickLabel = stringResource(id = R.string.opens_main_web_site_in_browser)
        TMOLink(
            label = label,
            onClick = onClick,
            isEnabled = enabled,
            contentDescription = onClickLabel,
            modifier = modifier,
            scheme = colorScheme
        )
    }
}
