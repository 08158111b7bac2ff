/*
 * Composable content that draws the image icon at the centre of the enclosing box.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class ProfilePhotoIconContent(private val boxScope: BoxScope) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// The box scope is kept as a field because align is only available inside BoxScope, and
		// with(boxScope) brings it into reach. Size and tint are read from the theme's composition
		// locals.
		Icon(
			painter = painterResource(id = R.drawable.ic_image_24),
			contentDescription = "",
			modifier = with(boxScope) { Modifier.align(alignment = Alignment.Center) }
				.size(size = LocalTWValues.current.literals.iconSize),
			tint = LocalTWTheme.current.currentColours().text.iconTint
		)
	}
}
