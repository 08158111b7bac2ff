/*
 * Composable content that draws the close icon inside the clear-name button.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ClearNameIconContent(private val languageService: LanguageService) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// The content description comes from the language service, so screen readers announce the
		// clear label in the current language.
		Icon(
			imageVector = Icons.Filled.Close,
			contentDescription = languageService.getFormattedString(R.string.lib_ak_clear_icon_label),
		)
	}
}
