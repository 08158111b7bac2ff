/*
 * Composable content that draws the delete icon from a drawable resource, labelled with a
 * localised string.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DeleteIconContent(
	private val languageService: LanguageService,
	private val colours: TWColours,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Unlike ProfilePhotoIconContent, the tint comes from the colours passed into the
		// constructor rather than from the current theme.
		Icon(
			painter = painterResource(id = R.drawable.ic_delete_24),
			contentDescription = languageService.getFormattedString(R.string.lib_ak_delete),
			tint = colours.text.iconTint,
		)
	}
}
