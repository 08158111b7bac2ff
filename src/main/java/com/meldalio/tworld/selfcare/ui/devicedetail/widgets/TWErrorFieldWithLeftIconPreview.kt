/*
 * Previews the error row with only its required text, relying on every default colour, icon and
 * style.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper

@Composable
@Preview(
    showBackground = true,
    showSystemUi = true,
    widthDp = 360,
    heightDp = 200,
)
/**
 * Doubles the font scale at a wider width to check wrapping and icon alignment with large text.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    fontScale = 2f,
    widthDp = 400,
    heightDp = 200,
)
private fun Preview() {
    TWThemeWrapper(
        content = {
            TWErrorFieldWithLeftIcon(errorText = "Something went wrong")
        },
    )
}
