package com.meldalio.tworld.reusables.surface

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/*
 * Surface for neutral backgrounds, with padding around its content
 * @param modifier - Modifier instance for layoutModifiers
 * @param color: background colour, the theme's primary screen background by default
 * @param paddingValues: padding applied to the surface, the standard literal on all sides by default
 * */
@Composable
fun TWSurface(
    modifier: Modifier = Modifier,
    color: Color = LocalTWTheme.current.currentColours.background.primary,
    paddingValues: PaddingValues = PaddingValues(all = LocalTWValues.current.literals.standard),
    content: @Composable () -> Unit,
) {
    // Padding sits on the modifier passed to Surface, so it lies outside the coloured area. The
    // gap shows the parent's background, not color.
    Surface(
        modifier = modifier
            .padding(paddingValues),
        color = color,
        content = { content() },
    )
}

/**
 * Extended Surface for branded backgrounds, with the standard padding around its content
 * @param modifier - Modifier instance for layoutModifiers
 * */
@Composable
fun TWExtendedSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Same literal as TWSurface's default padding, so both surfaces keep matching spacing. Unlike
    // TWSurface, callers cannot override it.
    val padding = LocalTWValues.current.literals.standard
    Surface(
        modifier = modifier
            .padding(PaddingValues(all = padding)),
        color = LocalTWTheme.current.currentColours.primary.accentColor,
        content = { content() },
    )
}

@Preview(showBackground = true)
@Composable
fun TWSurfacePreview() {
    // Content is empty, so the preview shows only the background filling the screen, inset by
    // 8.dp.
    TWSurface(
        modifier = Modifier.fillMaxSize(),
        paddingValues = PaddingValues(
            all = 8.dp
        )
    ) {

    }
}
