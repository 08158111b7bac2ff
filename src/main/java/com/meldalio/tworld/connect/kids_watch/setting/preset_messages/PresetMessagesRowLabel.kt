/*
 * Holds a composable that lays out inside a Row: a weighted Spacer takes all leftover width, so
 * the localized label that follows sits at the row's end. The label uses the footnote alt style,
 * recoloured with the current theme's primary content colour and centred; both the theme and the
 * language service come from composition locals.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val presetMessagesRowLabel: @Composable RowScope.() -> Unit = {
  Spacer(modifier = Modifier.weight(1f))
  TWText(
    text = LocalLanguageService.current.getFormattedString(2132019860),
    style =
      footnoteAltTextStyle.copy(
        color = LocalTWTheme.current.currentColours().content.primary,
        textAlign = TextAlign.Center,
      ),
  )
}
