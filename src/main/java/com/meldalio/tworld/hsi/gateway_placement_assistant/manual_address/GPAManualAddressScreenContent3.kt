/*
 * Lays out the manual address screen as a full-size column. A weighted lazy list holds the title,
 * the search field and the address results, and a full-width primary button sits below it between
 * two default-margin spacers. Every value arrives through the constructor, and invoke reads the
 * theme colours and margins from composition locals. The same enableNext state object goes to the
 * list content and sets the button's enabled flag. A press on the button is forwarded to onEvent
 * as OnNextClicked.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton

internal class GPAManualAddressScreenContent3(
    private val onEvent: (GPAManualAddressEvent) -> Unit,
    private val listState: LazyListState,
    private val state: GPAManualAddressScreenState,
    private val titleText: String,
    private val subtitleText: String,
    private val textFieldLabelText: String,
    private val textFieldSearchText: String,
    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val focusManager: FocusManager,
    private val enableNext: MutableState<Boolean>,
    private val noMatchingAddressText: String,
    private val useYourLocationText: String,
    private val nextButtonText: String
) {
    @Composable
    operator fun invoke() {
        val theme = LocalTWTheme.current
        val values = LocalTWValues.current

        // The background is applied before the horizontal padding and the safe-drawing insets, so
        // the colour covers the whole screen while the content stays inside the margins and system
        // bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.colours.background.backgroundColor)
                .padding(horizontal = values.margins.horizontal)
                .safeDrawingPadding()
        ) {
            // weight(1f) gives the list all the height left over after the spacers and the button,
            // so the button stays at the bottom and the list scrolls. The column scope is passed
            // in as this.
            LazyColumn(
                state = listState,
                modifier = Modifier.weight(1f),
                content = GPAManualAddressLazyContent(
                    state, titleText, subtitleText, textFieldLabelText, textFieldSearchText, onSearchFieldChanged,
                    onEvent, this, focusManager, enableNext, noMatchingAddressText, useYourLocationText
                )
            )

            Spacer(Modifier.height(values.margins.default))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Reading enableNext.value here means a change to that state recomposes the button
                // with the new enabled flag.
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(), text = nextButtonText, enabled = enableNext.value,
                    onClick = GPAManualAddressNextClick(onEvent), testTag = "hsi_fts_location_access_button_primary"
                )
            }
            Spacer(Modifier.height(values.margins.default))
        }
    }
}
