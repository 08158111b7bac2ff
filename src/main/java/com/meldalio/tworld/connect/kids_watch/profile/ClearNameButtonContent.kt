/*
 * Composable content for the name field's clear button, which runs ClearNameAction when tapped.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ClearNameButtonContent(
	private val uiState: ProfileSettingsUIState,
	private val viewModel: ProfileSettingsViewModel,
	private val languageService: LanguageService,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// A null or empty name shows no button at all, since there is nothing to clear.
		if (!uiState.thingMemberName.isNullOrEmpty()) {
			IconButton(
				onClick = ClearNameAction(viewModel),
				content = ClearNameIconContent(languageService),
			)
		}
	}
}
