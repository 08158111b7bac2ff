package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContents
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Bottom sheet shown from the app bar's info icon.
internal class InfoBottomSheetContent(private val onEvent: Function1<NetworkPassStatsEvent, Unit>) : Lambda(2), Function2<Composer?, Int, Unit> {

	@Composable override fun invoke(
		composer : Composer?,
		i : Int
	) {
		// New action objects are built on every invocation. Both only forward to onEvent, so the
		// sheet never changes screen state itself.
		NetworkPassInfoBottomSheetContents(
			onInfoInstructionClick = OnInfoInstructionClickAction(onEvent),
			onFaqClick = OnInfoFaqClickAction(onEvent)
		)
	}
}
