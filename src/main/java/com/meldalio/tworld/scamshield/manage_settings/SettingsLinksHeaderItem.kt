/*
 * Draws the heading row above the settings links list: a full-width Row holding the localized
 * header text. The text is marked for accessibility as a heading whose spoken description matches
 * what is shown. The string is fetched through getFormattedString with one fixed resource id and
 * used for the display text, the content description and semanticModifier alike, so all three stay
 * the same.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SettingsLinksHeaderItem(private val values: TWValues,
                                       private val languageService: LanguageService,
                                       private val colours: TWColours) {
   @Composable
   operator fun invoke(scope: LazyItemScope) {
      // Padding is xLarge on the start, top and end but only small at the bottom, keeping the
      // header close to the list that follows it.
      Row(
         modifier = Modifier
            .fillMaxWidth()
            .padding(
               start = values.paddings.xLarge,
               top = values.paddings.xLarge,
               end = values.paddings.xLarge,
               bottom = values.paddings.small
            ),
         horizontalArrangement = Arrangement.Center,
         verticalAlignment = Alignment.CenterVertically
      ) {
         // weight(1f) makes the text take the Row's remaining width. The two semantics blocks,
         // neither merging descendants, add the content description and the heading role. Small
         // vertical padding then sits inside them.
         TWText(
            text = getFormattedString(languageService, 2132024562),
            modifier = Modifier
               .semantics(false, SettingsLinksHeaderLabel(languageService))
               .weight(1f)
               .semantics(false, SettingsLinksHeaderSemantics)
               .padding(
                  top = values.paddings.small,
                  bottom = values.paddings.small
               )
               .semanticModifier(
                  text = getFormattedString(languageService, 2132024562),
                  testTag = "scamshield_manage_settings_text_links"
               ),
            style = getButtonTextStyle(),
            color = colours.text.primary
         )
      }
   }
}
