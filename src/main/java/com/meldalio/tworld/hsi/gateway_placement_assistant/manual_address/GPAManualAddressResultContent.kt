/*
 * Draws one address suggestion as two single-line texts, both in the theme's primary text colour.
 * The full address is shown in body style, with the short address below it in the smaller caption
 * style. The index is used only to build the test tags, so every row in the list gets tags of its
 * own.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.getLocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

internal class GPAManualAddressResultContent(
    private val item: GPAManualAddress,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The test tag ends with the row index, e.g. index 3 gives "_item_3", so UI tests can
            // target a specific row.
            TWText(
                text = item.fullAddress,
                textStyle = getBodyTextStyle(),
                color = getLocalTWTheme().current.colors().textColors.primary,
                maxLines = 1,
                modifier = Modifier.semanticModifier(
                    testTag = "hsi_fts_location_access_label_full_address_item_$index"
                )
            )
            // The short address is passed maxLines = 1 like the full address, so each suggestion
            // keeps a fixed two-line height.
            TWText(
                text = item.shortAddress,
                textStyle = getCaptionTextStyle(),
                color = getLocalTWTheme().current.colors().textColors.primary,
                maxLines = 1,
                modifier = Modifier.semanticModifier(
                    testTag = "hsi_fts_location_access_label_short_address_item_$index"
                )
            )
        }
    }
}
