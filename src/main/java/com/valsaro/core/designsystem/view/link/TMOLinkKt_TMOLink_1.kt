/*
 * Holds a link's label, URL, modifier, optional String click handler and enabled flag, and renders
 * TMOLink with them under the BRANDED color scheme.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class TMOLinkKt_TMOLink_1(
    private val label: String,
    private val url: String,
    private val modifier: Modifier = Modifier,
    private val onLinkClick: ((String) -> Unit)? = null,
    private val enabled: Boolean = true,
) {
    @Composable
    operator fun invoke() {
        // onLinkClick and enabled are passed as TMOLink's onClick and isEnabled, and a null
        // handler is forwarded unchanged.
        TMOLink(
            label = label,
            url = url,
            modifier = modifier,
            onClick = onLinkClick,
            isEnabled = enabled,
            scheme = TMOLinkColorScheme.BRANDED
        )
    }
}
