/*
 * Draws the reverse-number lookup search field inside a wrap-content box. The class bundles the
 * field's inputs, and its RowScope invoke operator renders them, so an instance is called like a
 * composable inside a Row. Typed text reaches the view model as an OnNumberSearchTextChanged
 * event.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class SearchBarRowContent(
    private val uiState: ScamShieldReverseNumberLookupState,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ScamShieldReverseNumberLookupViewModel,
    private val isFocused: State<Boolean>
) {
    /**
     * Being a RowScope extension, it can only be called from a Row's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows uiState.numberSearchText, so the field reflects what the view model last
                // stored; focus changes are ignored.
                searchBar(
                    value = uiState.numberSearchText,
                    values = values,
                    colours = colours,
                    source = interactionSource,
                    service = languageService,
                    onSearchTextChanged = {
                        // Only forward text changes while the field has focus
                        if (isFocused.value) viewModel.onEvent(
                            ScamShieldReverseNumberLookupEvent.OnNumberSearchTextChanged(it.text)
                        )
                    },
                    onFocusChange = {},
                    onCancelIconClicked = remember(keyboardController) {
                        {
                            // Remembered per keyboardController, so recompositions reuse one
                            // handler until the controller changes; with a null controller the
                            // handler does nothing.
                            keyboardController?.hide()
                        }
                    }
                )
            }
        }
    }
}
