/*
 * Composable lambda that renders ShowSaveChangesDialog with the language service, view model and
 * UI state fixed at construction. Showing a different UI state needs a new instance.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.Unit

internal class ShowSaveChangesDialogContent(
    private val languageService: LanguageService,
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: ProfileSettingsUIState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShowSaveChangesDialog(languageService, viewModel, uiState)
    }
}
