/*
 * Shows TMOLink twice with the same label and URL, once with the MONOCHROME scheme and once with
 * no scheme argument, so both renderings can be compared.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val linkPreview: @Composable ColumnScope.() -> Unit = {
    TMOLink(label = "Here is a multi line label for a link that will take you to the example homepage", url = "https://www.example.com/", scheme = TMOLinkColorScheme.MONOCHROME)
    TMOLink(label = "Here is a multi line label for a link that will take you to the example homepage", url = "https://www.example.com/")
}
