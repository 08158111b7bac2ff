/*
 * Lays out the selected business store's name and, when present, its type text as a centred
 * column, spaced with the shared margin values.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle

class StoreNameColumn(
    private val values: TWValues,
    private val uiState: ConnectMapUIState
) {
    @Composable
    operator fun RowScope.invoke() {
        // fillMaxWidth(1f) takes the whole row width, so centring is across the full row, not just
        // the text.
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical padding on an empty spacer adds height on both sides, so a small margin m
            // gives a 2m gap above the name.
            Spacer(
                modifier = Modifier.padding(vertical = values.margins.small)
            )

            // With no selected store the name is an empty string, yet the text and spacers still
            // take up space.
            TWText(
                text = uiState.selectedBusinessStore?.display_name ?: "",
                textStyle = getFootnoteAltTextStyle()
            )
            Spacer(
                modifier = Modifier.padding(vertical = values.margins.xSmall)
            )

            // The type text and its trailing spacer appear together, only when the store and its
            // business_type_text are both non-null.
            uiState.selectedBusinessStore?.business_type_text?.let {
                TWText(
                    text = it,
                    textStyle = getSmallTextStyle()
                )
                Spacer(
                    modifier = Modifier.padding(vertical = values.margins.xSmall)
                )
            }
        }
    }
}
