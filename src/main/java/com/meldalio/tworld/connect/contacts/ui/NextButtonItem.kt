/*
 * Renders the full-width proceed button of the add/edit contact list and wires its click to
 * NextButtonClickAction. It passes along the screen state, view model, language service, coroutine
 * scope and list state that the action needs for navigation, analytics, validation and scrolling.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlinx.coroutines.CoroutineScope

/**
 * The click action reads uiState as captured here, so it sees the state from when this item was
 * created.
 */
internal class NextButtonItem(
    private val localLanguageService: LanguageService,
    private val values: TWValues,
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The button is always enabled. Whether the form may proceed is decided inside the click
        // action from isNextButtonEnabled, so a tap on an incomplete form highlights the required
        // fields instead of being ignored.
        TWPrimaryButton(
            text = localLanguageService.getFormattedString(
                R.string.connect_proceed_action
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.small,
                    end = values.paddings.small,
                    top = values.paddings.mediumLarge,
                    bottom = values.paddings.mediumLarge,
                )
                .semanticModifier(
                    testTag = "button_next"
                ),
            enabled = true,
            onClick = NextButtonClickAction(uiState, addEditContactViewModel, localLanguageService, coroutineScope, listState)
        )
    }
}
