package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class HelpButtonClickAction(private val onEvent: Function1<NetworkPassStatsEvent, Unit>) : Lambda(0), Function0<Unit> {

	override fun invoke() {
		// OnHelpButtonClicked is sent before the sheet content is replaced, both through the same
		// onEvent.
		onEvent(NetworkPassStatsEvent.OnHelpButtonClicked)
		// The fixed key gives the sheet content the same group identity on every click.
		onEvent(
			NetworkPassStatsEvent.UpdateBottomSheetContent(
				"",
				composableLambdaInstance(key = - 1830596522, tracked = true, block = InfoBottomSheetContent(onEvent))
			)
		)
	}
}
