package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restarts NetworkPassStatsRoute when its recompose scope is invalidated.
internal class NetworkPassStatsRouteLambda(private val viewModel: NetworkPassStatsViewModel,
                                           private val changed: Int,
                                           private val default: Int) : Lambda(2), Function2<Composer?, Int, Unit> {

	override fun invoke(
		composer : Composer?,
		i : Int
	) {
		// Uses the same restart pattern as the other restart lambdas. The viewModel is replayed,
		// the low changed bit forces recomposition, and the default mask is passed through.
		NetworkPassStatsRoute(viewModel, composer, updateChangedFlags(changed or 1), default)
	}
}
