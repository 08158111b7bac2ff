package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Semantics block shared by the screen; it only calls heading() on the receiver.
 */
internal object ChooseProtectionPlanSemantics : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
		semantics.heading()
	}
}
