/*
 * Draws one lazy-list row that shows the landing screen's select-amount prompt as hint-styled text
 * in the theme's primary text colour. The text is read from the State while composing, so the row
 * recomposes when LandingState changes.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle

internal class LandingStateTextItem(
    private val landingState: State<LandingState>
) {
    /**
     * The item scope is not used, and the enclosing lazy list places the row.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        TWText(
            modifier = Modifier
                .padding(
                    top = LocalTWValues.current.paddings.verticalGap
                )
                .semantics {
                    // The accessibility label repeats the visible prompt, so screen readers
                    // announce exactly what is shown.
                    contentDescription =
                        landingState.value.selectAmount
                },
            text = landingState.value.selectAmount,
            textStyle = getHintTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.primary
            )
        )
    }
}
