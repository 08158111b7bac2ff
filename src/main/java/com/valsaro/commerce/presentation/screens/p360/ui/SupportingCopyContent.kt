/*
 * Stores the modifier, loading flag, language service and flags so SupportingCopy can be drawn
 * later through a (Composer?, Int) call.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SupportingCopyContent(
	private val modifier: Modifier,
	private val isLoading: Boolean,
	private val languageService: LanguageService,
	private val changed: Int,
	private val default: Int
) : (Composer?, Int) -> Unit {
	override fun invoke(composer: Composer?, force: Int) {
		// changed gets its lowest bit set and goes through updateChangedFlags; default is passed
		// on untouched.
		SupportingCopy(
			modifier = modifier,
			isLoading = isLoading,
			languageService = languageService,
			composer,
			updateChangedFlags(changed or 1),
			default
		)
	}
}
