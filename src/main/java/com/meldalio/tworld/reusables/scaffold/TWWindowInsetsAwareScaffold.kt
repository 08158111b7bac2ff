/*
 * Lays out a full-screen Material3 Scaffold with a bottom bar and a snackbar host. It paints both
 * the scaffold container and the inner TWSurface with one colour, which defaults to the theme's
 * primary background. Content insets come from the windowPadding value, and a private preview
 * renders the scaffold with empty slots.
 */
package com.meldalio.tworld.reusables.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.surface.TWSurface

@Composable
fun TWWindowInsetsAwareScaffold(
    bgColor : Color = LocalTWTheme.current.currentColours.background.primary,
    bottomBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
    snackBarHost: @Composable () -> Unit
) {

    val values = LocalTWValues.current

    // The same padding is used for both edges, and WindowInsets leaves the left and right edges at
    // zero.
    val padding = values.literals.windowPadding

    // Only the top and bottom edges are inset
    val insets = WindowInsets(
        top = padding,
        bottom = padding
    )

    // contentPadding combines these insets with the bottom bar's measured height, and the surface
    // applies it to the content.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { bottomBar() },
        snackbarHost = snackBarHost,
        containerColor = bgColor,
        contentWindowInsets = insets,
        content = { contentPadding ->
            TWSurface(
                modifier = Modifier.fillMaxSize(),
                color = bgColor,
                paddingValues = contentPadding,
                content = content
            )
        }
    )
}

@Composable
@Preview
private fun Preview(){
    TWWindowInsetsAwareScaffold(
        bottomBar = {  },
        content = {  },
        snackBarHost = {  }
    )
}
