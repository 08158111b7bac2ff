package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import kotlin.Unit

/**
 * Composable lambda for the manual address screen: a scrolling title, subtitle, search field and
 * suggestion list above a fixed Next button.
 */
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
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        BackHandler(enabled = true, onBack = GPAManualAddressNextClick(onEvent))

        val theme = LocalTWTheme.current.currentTheme()
        val values = LocalTWValues.current

        // safeDrawingPadding comes after the horizontal margin, so the system bar insets are added
        // on top of the margin rather than replacing it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.colours.background)
                .padding(horizontal = values.margins.horizontal)
                .safeDrawingPadding()
        ) {
            // weight(1f) gives the list all the height left over after the spacers and the button,
            // so the button stays at the bottom while the list scrolls.
            LazyColumn(
                state = listState,
                modifier = Modifier.weight(1f)
            ) {
                item {
                    TWLargeHeadline(
                        text = titleText,
                        align = TextAlign.Start,
                        modifier = Modifier.padding(values.margins.all)
                    )
                }
                item {
                    TWParagraphMain(
                        text = subtitleText, fontWeight = FontWeight.Normal, color = theme.colours.textSecondary,
                        modifier = Modifier.padding(start = values.margins.start, end = values.margins.end, bottom = values.margins.bottom)
                    )
                }
                // Pressing Done on the keyboard only clears focus; it sends no event.
                item {
                    TWTextField(
                        value = state.searchText,
                        onValueChange = onSearchFieldChanged,
                        label = textFieldLabelText,
                        hint = textFieldSearchText,
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }))
                }
                // Each suggestion row gets the current search text and the same onEvent.
                items(state.addressesSuggestions) { suggestion ->
                    GPAManualAddressScreenItem(
                        modifier = Modifier.fillMaxWidth(), address = suggestion, displayedAddress = state.searchText, onEvent = onEvent
                    )
                }
                // Shown only when there is search text and no suggestions match it. An empty
                // search with no suggestions shows neither message.
                if(state.isSearchEmpty.not() && state.addressesSuggestions.isEmpty()) {
                    item {
                        TWParagraphMain(
                            text = noMatchingAddressText, fontWeight = FontWeight.Normal, color = theme.colours.textPrimary,
                            modifier = Modifier.padding(all = values.margins.all)
                        )
                        // This line gets 2 dp more padding than the line above it. For example, if
                        // margins.all is 16 dp, this line gets 18 dp.
                        TWParagraphMain(
                            text = useYourLocationText, fontWeight = FontWeight.Normal, color = theme.colours.textSecondary,
                            modifier = Modifier.padding(all = values.margins.all + 2.dp)
                        )
                    }
                }
            }

            Spacer(Modifier.height(values.margins.top))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // enableNext.value is read on each recomposition, so writing to that state enables
                // or disables the button.
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(), text = nextButtonText, enabled = enableNext.value,
                    onClick = GPAManualAddressNextClick(onEvent), testTag = "hsi_fts_location_access_button_primary"
                )
            }
            Spacer(Modifier.height(values.margins.bottom))
        }
    }
}
