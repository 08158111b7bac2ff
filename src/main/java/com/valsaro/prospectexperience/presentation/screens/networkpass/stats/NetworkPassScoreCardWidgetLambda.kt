package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restarts NetworkPassScoreCardWidget when its recompose scope is invalidated.
internal class NetworkPassScoreCardWidgetLambda(private val data: String,
                                                private val dataTitle: String,
                                                private val days: Int,
                                                private val daysTitle: String,
                                                private val backgroundColor: Long,
                                                private val modifier: Modifier,
                                                private val changed: Int,
                                                private val default: Int) : Lambda(2), Function2<Composer?, Int, Unit> {

	/**
	 * Re-invokes the widget with the captured arguments. "or 1" forces recomposition, and default
	 * is passed unchanged so parameters that took their defaults keep them.
	 */
	override fun invoke(
		composer : Composer?,
		i : Int
	) {
		NetworkPassScoreCardWidget(data, dataTitle, days, daysTitle, backgroundColor, modifier, composer,
			updateChangedFlags(changed or 1), default)
	}
}
