/*
 * Holds one composable lambda that shows a string resource as text in the current theme's primary
 * text colour and the button text style, for use inside a button's row content.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle

/**
 * As an object, the lambda is created once and the same instance is reused each time it is read.
 */
object ComposableSingletonBrickBreakGraphics {
    // Label shown inside the outlined button
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132021835),
            color = LocalTWTheme.current.colors.text.primary,
            style = getButtonTextStyle(),
        )
    }
}
