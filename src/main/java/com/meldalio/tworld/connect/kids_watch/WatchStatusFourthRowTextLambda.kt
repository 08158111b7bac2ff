/*
 * Draws the fourth row's status text as a composable function object, taking margin and font style
 * from its fields and the colour from the current theme.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText

// Status text of the fourth row, padded horizontally.
internal class WatchStatusFourthRowTextLambda(
    private val values: TWValues,
    private val watchStatusText: String,
    private val otherDetailsFontStyle: TextStyle,
) : @Composable () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // The colour is read from LocalTWTheme at each invocation instead of being captured, so a
    // theme change shows at the next recomposition; only the horizontal margin becomes padding.
    TWText(
        text = watchStatusText,
        modifier = Modifier.padding(horizontal = values.margins.horizontal),
        textStyle = otherDetailsFontStyle,
        color = LocalTWTheme.current.currentColours().text.secondary
    )
  }
}
