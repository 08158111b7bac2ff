/*
 * Draws the restore-service info message from the landing state in the small text style, coloured
 * with the current theme's primary text colour.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle

internal class RestoreServiceTidbitText(
    private val landingState: State<LandingState>
) {
    @Composable
    operator fun invoke() {
        // Reading landingState.value here ties this text to the State, so it recomposes when the
        // message changes. The start padding comes from the static TWValues literal, not the
        // composition local.
        TWText(
            text = landingState.value.restoreServiceTidbitInfoMessage,
            modifier = Modifier.padding(start = TWValues.literals.spacer),
            style = smallTextStyle,
            color = LocalTWTheme.current.currentColours().text.primary)
    }
}
