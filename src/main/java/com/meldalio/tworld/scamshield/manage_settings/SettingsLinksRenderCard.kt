/*
 * Renders one link card by calling settingsLinksData with the item's title, the styling values and
 * a flag that is true only for the last entry.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

internal class SettingsLinksRenderCard(private val item: SettingsLinksData,
                                       private val values: TWValues,
                                       private val colours: TWColours,
                                       private val ssValues: ScamShieldValues,
                                       private val index: Int,
                                       private val listsItems: List<SettingsLinksData>) {

   @Composable
   operator fun invoke(scope: ColumnScope) {
      // With seven entries in listsItems, only index 6 equals size - 1 and so passes true, in the
      // argument position that SettingsLinksDataContent fills with showDivider.
      settingsLinksData(item.title, values, colours, ssValues, index == listsItems.size - 1)
   }
}
