/*
 * Builds the search bar row, placing the search bar and a cancel control side by side and centred
 * inside a wrap-content box. Search bar callbacks go straight to the view model, while the cancel
 * control only receives handleAction. Typed text becomes a call-search event only while the field
 * is focused. Otherwise, and on cancel, the recent activity list is re-sent from the view model's
 * own recentActivities.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
 * isFocused is a State read inside the callbacks, so the routing in onSearch uses the focus value
 * at the moment of each change.
 */
class SearchBarRowContent(
    private val uiState: ScamShieldGlobalSearchState,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
    private val viewModel: ScamShieldGlobalSearchViewModel,
    private val isFocused: State<Boolean>,
    private val keyboardController: SoftwareKeyboardController?
) {

    @Composable
    fun RowScope.Content() {
        Box(modifier = Modifier.wrapContentSize()) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The shown text always comes from uiState.callSearchText, so the field reflects
                // whatever the state holds.
                searchBar(
                    userInput = uiState.callSearchText,
                    values = values,
                    colors = colours,
                    interactionSource = interactionSource,
                    languageService = languageService,
                    onSearch = {
                        if (isFocused.value) {
                            // Only the text of the callback argument is forwarded as the new call
                            // search text.
                            viewModel.onEvent(
                                ScamShieldGlobalSearchEvent.OnCallSearchTextChanged(
                                    it.text
                                )
                            )
                        } else {
                            // Without focus the incoming text is not sent; the list is reset to
                            // the view model's stored recent activities.
                            viewModel.onEvent(ScamShieldGlobalSearchEvent.UpdateRecentActivityList(viewModel.recentActivities))
                        }
                    },
                    onFocusChange = {
                        if (it) {
                            // Only gaining focus switches to the call search view; losing focus
                            // triggers nothing here.
                            viewModel.showCallSearchView()
                        }
                    },
                    onCancel = {
                        keyboardController?.hide()
                        viewModel.onEvent(ScamShieldGlobalSearchEvent.UpdateRecentActivityList(
                            viewModel.recentActivities
                        ))
                    }
                )

                // Cancel actions are passed through handleAction rather than sent to the view
                // model directly.
                CancelSearch(
                    colors = colours,
                    values = values,
                    languageService = languageService,
                    handleAction = handleAction,
                )
            }
        }
    }
}
