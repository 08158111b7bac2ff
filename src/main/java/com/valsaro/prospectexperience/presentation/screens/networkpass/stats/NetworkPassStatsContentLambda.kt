package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restarts Content when its recompose scope is invalidated.
internal class NetworkPassStatsContentLambda(private val state: NetworkPassStatsState,
                                             private val onEvent: Function1<NetworkPassStatsEvent, Unit>,
                                             private val viewModel: NetworkPassStatsViewModel,
                                             private val changed: Int) : Lambda(2), Function2<Composer?, Int, Unit> {

	override fun invoke(
		composer : Composer?,
		i : Int
	) {
		// The captured arguments are replayed as they are. "or 1" sets the force bit so the
		// restarted Content recomposes instead of skipping. The incoming Int argument is not used.
		Content(state, onEvent, viewModel, composer, updateChangedFlags(changed or 1))
	}
}
