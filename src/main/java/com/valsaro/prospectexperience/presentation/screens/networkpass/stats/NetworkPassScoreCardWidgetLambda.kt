package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Restarts NetworkPassScoreCardWidget when its recompose scope is invalidated.
internal class NetworkPassScoreCardWidgetLambda(private val data: String,
                                                private val dataTitle: String,
                                                private val days: Int,
                                                private val daysTitle: String,
                                                private val backgroundColor: Long,
                                                private val modifier: Modifier,
                                                private val changed: Int,
                                                private val default: Int) {

	/**
	 * Re-invokes the widget with the captured arguments; the background is the packed colour value.
	 */
	@Composable
	operator fun invoke() {
		NetworkPassScoreCardWidget(data, dataTitle, days, daysTitle, Color(backgroundColor.toULong()), modifier)
	}
}
