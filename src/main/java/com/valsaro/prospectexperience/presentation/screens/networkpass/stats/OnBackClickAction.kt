package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Used by the system back handler, so hardware back and the app bar path both report
 * OnBackClicked.
 */
internal class OnBackClickAction(private val onEvent: Function1<NetworkPassStatsEvent, Unit>) : Lambda(0), Function0<Unit> {

	override fun invoke() {
		onEvent(NetworkPassStatsEvent.OnBackClicked)
	}
}
