/*
 * Builds the app theme: a light Material color set and a dimension set chosen from screen width
 * are published through static composition locals, and MaterialTheme then wraps the content.
 * TMTTheme nests ProvideAppDimens outside ProvideAppColors outside MaterialTheme, so content can
 * read both locals and the Material colors. When no provider is above a reader, the locals fall
 * back to defaultDimensions and appColors.
 */
package com.valsaro.core.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val appColors: Colors = lightColors(
    primary = white,
    secondary = secondaryColor,
    secondaryVariant = secondaryVariantColor,
    surface = surfaceColor,
    onSecondary = onSecondaryColor,
)

val LocalAppDimens = staticCompositionLocalOf { defaultDimensions }

val LocalAppColors = staticCompositionLocalOf { appColors }

@Composable
fun ProvideAppColors(colors: Colors, content: @Composable () -> Unit) {
    // remember has no key, so the value captured on first composition is kept even if a later
    // recomposition passes different colors.
    val colorPalette = remember {
        colors
    }
    CompositionLocalProvider(LocalAppColors provides colorPalette, content = content)
}

@Composable
fun ProvideAppDimens(dimensions: Dimensions, content: @Composable () -> Unit) {
    val dimensionSet = remember {
        dimensions
    }
    CompositionLocalProvider(LocalAppDimens provides dimensionSet, content = content)
}


@Composable
fun TMTTheme(
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    // Pick the dimension set by screen width in dp
    val dimensions = when {
        // The branches are checked in order, so each bound is inclusive: a 390 dp screen fails the
        // 360 check and gets smallDimensions, and 481 dp and up get wideDimensions.
        screenWidth <= 360 -> defaultDimensions
        screenWidth <= 400 -> smallDimensions
        screenWidth <= 480 -> largeDimensions
        else -> wideDimensions
    }

    ProvideAppDimens(dimensions) {
        ProvideAppColors(appColors) {
            MaterialTheme(
                colors = appColors,
                typography = MaterialTheme.typography,
                shapes = materialShapes,
                content = content
            )
        }
    }
}

@Composable
fun currentDimensions() = TMTTheme.dimensions

val largeTextSize: TextUnit = 20.sp
val smallTextSize: TextUnit = 12.sp
