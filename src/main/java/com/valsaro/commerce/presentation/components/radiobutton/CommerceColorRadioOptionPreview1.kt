/*
 * Previews CommerceColorRadioOption on a white 760×392 canvas, supplying a fresh ThemeHolder as
 * LocalTWTheme because the option reads its colours from it.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder

@Preview(
    name = "CommerceColorRadioOption",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 760,
    heightDp = 392
)
@Composable
private fun CommerceColorRadioOptionPreview() {
    CompositionLocalProvider(
        LocalTWTheme provides ThemeHolder()
    ) {
        // Only required arguments are set, so defaults make it enabled and unselected.
        CommerceColorRadioOption(
            colorName = "Black",
            colorUrl = "",
            onClick = {}
        )
    }
}
