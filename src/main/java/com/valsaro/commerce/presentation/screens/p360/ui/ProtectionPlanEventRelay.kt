/*
 * Wraps a view model as an event callback: invoke hands every ProtectionPlanEvent straight to
 * receiver.onEvent and does nothing else.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class ProtectionPlanEventRelay(
	private val receiver: ProtectionPlanViewModel
) : (ProtectionPlanEvent) -> Unit {
	override fun invoke(event: ProtectionPlanEvent) {
		receiver.onEvent(event)
	}
}
