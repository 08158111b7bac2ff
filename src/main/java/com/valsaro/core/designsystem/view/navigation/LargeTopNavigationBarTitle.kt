/*
 * Draws the large bar's title on a single line in the theme's largeTitle style and primary text
 * color. Text that overflows is cut with an ellipsis.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.core.designsystem.theme.TMOTheme

internal class LargeTopNavigationBarTitle(private val title: String?) {
    @Composable
    operator fun invoke() {
        // A null title becomes an empty string, so the slot still holds an empty Text rather than
        // nothing.
        Text(
            text = title ?: "",
            modifier = Modifier,
            color = TMOTheme.colorScheme.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TMOTheme.typeScheme.largeTitle
        )
    }
}
