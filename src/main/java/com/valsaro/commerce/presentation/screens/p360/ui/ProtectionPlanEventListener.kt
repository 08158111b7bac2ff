/*
 * Lets the view model's onEvent be passed as a (ProtectionPlanEvent) -> Unit; each event is
 * forwarded unchanged to receiver.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class ProtectionPlanEventListener(
	private val receiver: ProtectionPlanViewModel
) : (ProtectionPlanEvent) -> Unit {
	override fun invoke(event: ProtectionPlanEvent) {
		receiver.onEvent(event)
	}
}
