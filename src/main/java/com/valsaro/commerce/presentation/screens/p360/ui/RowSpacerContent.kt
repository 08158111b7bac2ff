/*
 * Captures a spacer size and change flags so RowSpacer can be called later, with the flags' lowest
 * bit set first.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class RowSpacerContent(
	private val space: Float,
	private val changed: Int
) : (Composer?, Int) -> Unit {
	override fun invoke(composer: Composer?, force: Int) {
		RowSpacer(space, composer, updateChangedFlags(changed or 1))
	}
}
