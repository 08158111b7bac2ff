package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Screen body plus system back handling that reports OnBackClicked.
internal class BackHandlerContent(private val state: NetworkPassStatsState,
                                  private val onEvent: Function1<NetworkPassStatsEvent, Unit>,
                                  private val viewModel: NetworkPassStatsViewModel) : Lambda(2), Function2<Composer?, Int, Unit> {

	@Composable override fun invoke(
		composer : Composer?,
		i : Int
	) {
		Content(state, onEvent, viewModel, composer, 520)
		// Enabled is always true, so system back is intercepted while this is composed. It is
		// reported as OnBackClicked instead of taking the default back action.
		BackHandler(enabled = true, onBack = OnBackClickAction(onEvent))
	}
}
