/*
 * Draws the full-width, centered top app bar for the radius screen. It reads the edit flag and the
 * done-enabled flag from the screen state and turns clicks into view model events. In edit mode
 * the bar shows a back button, and a text action that sends the done event only while it is
 * enabled. Otherwise it shows a single text action, whose click handler is built from the view
 * model. The title, icon and cancel handler come from separate helpers. Padding, insets and
 * colours come from the literals and the current theme.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import timber.log.Timber

/**
 * The opt-in is needed because CenterAlignedTopAppBar and its colour defaults are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TrackerCustomTitleAppBarCardContent(
    private val literals: Literal,
    private val uiState: TrackerAddVirtualBoundaryRadiusScreenState,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel
) {
    /**
     * The column scope is handed on to the title helper through with, so the title is drawn in
     * that scope.
     */
    @Composable
    operator fun invoke(parameter: ColumnScope) {
        // The cast throws if the composition's context is not a ComponentActivity. The activity is
        // sent with both the back event and the done event.
        val activity = LocalContext.current as ComponentActivity
        // The !! throws if no language service is provided in the composition.
        val languageService = LocalLanguageService.current!!
        CenterAlignedTopAppBar(
            title = {
                with(parameter) { TrackerCustomTitleAppBarTitleContent() }
            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                if (uiState.isFromEdit) {
                    // The back icon appears only when editing. It clears the cancel dialog and
                    // goes back, so going back skips the confirmation.
                    IconButton(
                        onClick = {
                            viewModel.updateState { copy(showCancelAlertDialog = false) }
                            viewModel.onEvent(TrackerAddVirtualBoundaryRadiusEvent.OnBackPressed(activity))
                        }
                    ) {
                        TrackerCustomTitleAppBarIconContent(languageService)
                    }
                }
            },
            actions = {
                if (uiState.isFromEdit) {
                    Timber.d("%%% Is from Edit ")

                    // The click handler stays attached while the action is disabled. The check
                    // inside ignores those clicks, and the colour switches to the disabled text
                    // colour.
                    Text(
                        text = languageService.getFormattedString(2132021320),
                        modifier = Modifier
                            .padding(horizontal = literals.horizontalPadding)
                            .clickable(
                                onClick = {
                                    if (uiState.isDoneButtonEnabled) {
                                        viewModel.onEvent(
                                            TrackerAddVirtualBoundaryRadiusEvent.OnDoneButtonClicked(
                                                activity,
                                                googleMap
                                            )
                                        )
                                    }
                                }
                            ),
                        color = if (uiState.isDoneButtonEnabled)
                            LocalTWTheme.current.currentColours().text.primary
                        else
                            LocalTWTheme.current.currentColours().text.disabled,
                    )

                } else {
                    // Outside edit mode this action is never disabled, so it always uses the
                    // primary text colour.
                    Text(
                        text = languageService.getFormattedString(2132021315),
                        modifier = Modifier
                            .padding(horizontal = literals.horizontalPadding)
                            .clickable(
                                onClick = TrackerCustomTitleAppBarCancelAction(viewModel)
                            ),
                        color = LocalTWTheme.current.currentColours().text.primary,
                    )
                }
            },
            windowInsets = WindowInsets(
                top = literals.topInset
            ),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = LocalTWTheme.current.currentColours().card.background
            )
        )
    }

}
