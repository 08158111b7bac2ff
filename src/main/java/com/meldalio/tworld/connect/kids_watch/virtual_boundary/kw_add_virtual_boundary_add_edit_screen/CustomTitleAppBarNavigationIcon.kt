/*
 * Builds the app-bar IconButton. Its click handler is a CustomTitleAppBarBackClick and its content
 * is a CustomTitleAppBarBackIcon. Both are created again on each composition, so the back logic
 * reads the uiState passed in at that point.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.activity.ComponentActivity
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

private class CustomTitleAppBarNavigationIcon(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val activity: ComponentActivity,
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = CustomTitleAppBarBackClick(uiState, viewModel, activity),
            content = CustomTitleAppBarBackIcon(languageService)
        )
    }
}
