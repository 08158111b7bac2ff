/*
 * Draws the back-arrow icon. Its content description is looked up through languageService by a
 * numeric resource id, and its tint is the current theme's primary text colour.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class CustomTitleAppBarIconLambda(private val languageService: LanguageService) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// The theme colours are read with the passed composer, so the tint can only be produced
		// during composition.
		Icon(painter = painterResource(id = R.drawable.ic_arrow_back), contentDescription = languageService.getFormattedString(2132021314), tint = LocalTWTheme.current.currentColours(composer).text.primary)
	}
}
