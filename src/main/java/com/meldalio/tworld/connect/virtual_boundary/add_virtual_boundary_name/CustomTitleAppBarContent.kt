/*
 * Builds the screen's centre-aligned top app bar from three slots: a headline, a navigation icon
 * and the trailing actions. The slots share one view model, language service and literals. The
 * hosting Context is cast to ComponentActivity once and handed to the navigation icon. The top
 * inset comes from literals, and the container colour comes from the current theme's navigation
 * palette.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.CustomTitleAppBarContent(
    literals: Literal,
    viewModel: AddVirtualBoundaryNameViewModel,
    languageService: LanguageService,
    uiState: AddVirtualBoundaryNameScreenState,
) {
    // The `as` cast throws ClassCastException if this composable is hosted by a Context that is
    // not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    CenterAlignedTopAppBar(
        title = { CustomTitleAppBarHeadline(columnContext = this) },
        modifier = Modifier.fillMaxWidth(),
        navigationIcon = {
            CustomTitleAppBarNavigationIcon(
                viewModel = viewModel,
                activity = activity,
                languageService = languageService,
            )
                         },
        actions = {
            CustomTitleAppBarActions(
                uiState = uiState,
                literals = literals,
                languageService = languageService,
                viewModel = viewModel
            )
                  },
        windowInsets = WindowInsets(top = literals.topInset),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = LocalTWTheme.current.currentColours().navigation.accentBorderThick,
        )
    )
}
