/*
 * Renders the top bar title on a single line, ellipsizing overflow, in the theme's primary content
 * color and title style.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun TopNavigationBarTitle(title: String?) =
    Text(
        text = title ?: "",
        modifier = Modifier,
        color = TMOTheme.colorScheme.content.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TMOTheme.typeScheme.title
    )
