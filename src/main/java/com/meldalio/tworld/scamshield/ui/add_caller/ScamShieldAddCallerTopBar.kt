/*
 * Builds a top app bar whose start-aligned central area holds the call search bar, and turns its
 * edits into view model events. Text changes are sent as a search query only while the field is
 * focused. Otherwise, and after the field is cleared, the view model is told to show its stored
 * call logs again. Clearing also hides the keyboard, and focus callbacks are ignored here, so
 * focus is read from isFocused.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun ScamShieldAddCallerTopBar(
    colours: TWColours,
    uiState: ScamShieldAddCallerState,
    values: TWValues,
    interactionSource: MutableInteractionSource,
    languageService: LanguageService,
    viewModel: ScamShieldAddCallerViewModel,
    context: Context,
    isFocused: State<Boolean>,
    keyboardController: SoftwareKeyboardController?
) {
    // The surface tint matches the screen background and the content is not centred, so the search
    // bar sits at the start of the bar.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = colours.backgrounds.screenBackground,
            shouldCenterContent = false,
            optionalCentralContent = {
                Box(modifier = Modifier.wrapContentSize()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Called on the state's current search text. Each callback below turns a
                        // user action into a view model event.
                        uiState.callSearchText.searchBar(
                            values,
                            colours,
                            interactionSource,
                            languageService = languageService,
                            onValueChange = {
                                if (isFocused.value) {
                                    // The context travels with every query event. For example,
                                    // typing "07" while focused sends the query "07".
                                    viewModel.handleEvent(
                                        ScamShieldAddCallerEvent.OnCallSearchTextChanged(
                                            query = it.text,
                                            context = context
                                        )
                                    )
                                } else {
                                    // An edit that arrives while unfocused is not treated as a
                                    // search. Instead the list is reset to the full call logs the
                                    // view model holds.
                                    viewModel.handleEvent(
                                        ScamShieldAddCallerEvent.UpdateCallLogs(
                                            logs = viewModel.callLogs
                                        )
                                    )
                                }
                            },
                            onFocusChanged = {

                            },
                            onClear = {
                                keyboardController?.hide()
                                viewModel.handleEvent(
                                    ScamShieldAddCallerEvent.UpdateCallLogs(
                                        logs = viewModel.callLogs
                                    )
                                )
                            }
                        )
                    }
                }
            },
        )
    )
}
