/*
 * Builds the screen's centred top app bar and passes the same UI state, view model and language
 * service to the navigation and action slots, so both slots react to one shared state. The title
 * slot takes no arguments, and the bar's top inset comes from literals rather than from the system
 * window insets.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Top app bar content augmented with custom navigation and action items.
 *
 * Composes a [CenterAlignedTopAppBar] and wires the custom [title], [navigationIcon] and [actions]
 * slots to their dedicated composables, tinting the bar using `navigation.accentBorderThick`.
 */
@Composable
internal fun ColumnScope.CustomTitleAppBarContent(
    literals: Literal,
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    viewModel: KwAddEditVirtualBoundaryNameViewModel?,
    languageService: LanguageService
) {
    // The cast throws a ClassCastException when this is composed under a context that is not a
    // ComponentActivity. The activity is handed on to the navigation slot.
    val activity = LocalContext.current as ComponentActivity
    // Passing WindowInsets built from literals.topBarInset replaces the bar's default insets, so
    // its top padding is a fixed theme value.
    CenterAlignedTopAppBar(
        title = {
            CustomTitleAppBarTitle()
        },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            CustomTitleAppBarNavigation(
                uiState = uiState,
                viewModel = viewModel,
                activity = activity,
                languageService = languageService
            )
        },
        actions = {
            CustomTitleAppBarActions(
                uiState = uiState,
                literals = literals,
                viewModel = viewModel,
                languageService = languageService
            )
        },
        windowInsets = WindowInsets(top = literals.topBarInset),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = LocalTWTheme.current.currentColours().navigation.accentBorderThick
        )
    )
}
