/*
 * Keeps a modifier, language service, click action and change flags. On each invoke it draws
 * ErrorViewCard with them through the given composer, after setting the flags' lowest bit.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ErrorViewCardContent(
	private val modifier: Modifier,
	private val languageService: LanguageService,
	private val onClickAction: () -> Unit,
	private val changed: Int
) : (Composer?, Int) -> Unit {
	override fun invoke(composer: Composer?, force: Int) {
		ErrorViewCard(modifier, languageService, onClickAction, composer, updateChangedFlags(changed or 1))
	}
}
