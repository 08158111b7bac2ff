/*
 * Draws the lookup button's visible content as an icon followed by a label, placed side by side
 * and centred in a nested Row. The receiver is RowScope, so callers must invoke it inside a
 * row-scoped slot. The nested Row is what actually lays out the pair. The single flag
 * uiState.enableLookup controls how both children look.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun RowScope.ReverseNumberLookupButtonRow(
    uiState: ScamShieldReverseNumberLookupState,
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically // Align items vertically
    ) {
        // When lookup is disabled, the icon uses the not-running drawable and the fixed literal
        // colour. When it is enabled, the icon uses the end-call drawable and the theme's primary
        // text colour. Both icons pass a null contentDescription, so accessibility services skip
        // them and only the label below is read.
        if (!uiState.enableLookup) {
            Icon(
                painter = painterResource(id = R.drawable.ic_not_running),
                contentDescription = null,
                modifier = Modifier
                    .padding(values.paddings.small),
                tint = Color(0x993C3C43)
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_end_call_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(values.paddings.small),
                tint = colours.text.primary
            )
        }

        // The label reads key 2132024689, the same key that ReverseNumberLookupSemantics4 sets as
        // a content description. Its colour condition repeats the icon branch above, so the icon
        // and label always switch together. If one side changes, the other must change too.
        TWText(
            text = languageService.getFormattedString(2132024689),
            modifier = Modifier
                .padding(values.paddings.small)
                .align(Alignment.CenterVertically),
            color = if (!uiState.enableLookup) Color(0x993C3C43) else colours.text.primary,
            textStyle = getButtonTextStyle()
        )
    }
}
