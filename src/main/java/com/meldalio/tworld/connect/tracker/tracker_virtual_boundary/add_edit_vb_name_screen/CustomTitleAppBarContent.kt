/*
 * Builds the centred top app bar for the boundary name screen by composing the title, navigation
 * and action pieces, handing each the literals, uiState, view model and language service this
 * object holds. The ColumnScope given to invoke is passed to the title so it can apply weight.
 * Each piece is created anew on every recomposition, so it uses the uiState this object was
 * constructed with.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.locale.LanguageService

class CustomTitleAppBarContent(
    val literals: Literal,
    val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    val languageService: LanguageService,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(thisCard: ColumnScope) {

        // The host context must be a ComponentActivity, or this cast throws ClassCastException;
        // the activity is passed down only for the back-press event.
        val activity = LocalContext.current as ComponentActivity

        // Default window insets are replaced by a top-only inset from literals, and the container
        // takes the theme's card background colour.
        CenterAlignedTopAppBar(
            title = { CustomTitleAppBarTitle(thisCard = thisCard)() },
            modifier = Modifier.fillMaxWidth(1.0F),
            navigationIcon = {
                CustomTitleAppBarNavigation(
                    uiState = uiState,
                    viewModel = viewModel,
                    activity = activity,
                    languageService = languageService
                )()
            },
            actions = {
                CustomTitleAppBarActions(
                    uiState = uiState,
                    literals = literals,
                    viewModel = viewModel
                )()
            },
            windowInsets = WindowInsets(top = literals.topInset),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = LocalTWTheme.current.currentColours().card.background,
            ),
        )
    }
}
