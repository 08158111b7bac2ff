package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Click handler for the info sheet's FAQ entry. It forwards OnInfoFAQClick and holds no state.
 */
internal class OnInfoFaqClickAction(private val onEvent: Function1<NetworkPassStatsEvent, Unit>) : Lambda(0), Function0<Unit> {

	override fun invoke() {
		onEvent(NetworkPassStatsEvent.OnInfoFAQClick)
	}
}
