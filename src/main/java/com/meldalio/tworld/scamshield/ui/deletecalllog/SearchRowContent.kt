/*
 * Lays out the call-log search bar inside a wrap-content box and a vertically centred row, and
 * connects its callbacks to the view model. Text edits go to SearchTextChangedLambda, which uses
 * isFocused to choose between a search event and a log reload. Clearing goes to ClearSearchLambda,
 * and focus changes go to FocusChangedLambda. The text shown in the bar comes from uiState, not
 * from the field itself.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Activity

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds everything the search bar and its handlers need; keyboardController may be null, and the
 * handlers allow for that.
 */
class SearchRowContent(
    private val uiState: ScamShieldDeleteCallLogState,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val viewModel: ScamShieldDeleteCallLogViewModel,
    private val activity: Activity,
    private val isFocused: State<Boolean>,
    private val keyboardController: SoftwareKeyboardController?
) {
    // Search bar wrapped in a box and a row
    @Composable
    fun RowScope.Content() {
        Box(modifier = Modifier.wrapContentSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                    // Fresh handler objects are built on each composition from the current fields.
                    searchBar(
                        callSearchText = uiState.callSearchText,
                        values = values,
                        colours = colours,
                        interactionSource = interactionSource,
                        languageService = languageService,
                        onValueChange = SearchTextChangedLambda(viewModel, activity, isFocused),
                        onFocusChangeListener = FocusChangedLambda,
                        onClear = ClearSearchLambda(keyboardController, viewModel)
                    )
            }
        }
    }

}
