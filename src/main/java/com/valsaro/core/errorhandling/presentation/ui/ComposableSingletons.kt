/*
 * Holds two top-level composable lambdas for reuse as UI slots: one draws nothing, the other a 33
 * dp left arrow.
 */
package com.valsaro.core.errorhandling.presentation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val placeholderLambda = @Composable {}

val navigateUpLambda = @Composable {
    // Tint comes from the theme composition local, so the arrow matches whichever theme surrounds
    // it.
    val colorId = LocalTWTheme.current.currentColours().text.primary

    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "navigate up",
        modifier = Modifier.size(33.dp),
        tint = colorId
    )
}
