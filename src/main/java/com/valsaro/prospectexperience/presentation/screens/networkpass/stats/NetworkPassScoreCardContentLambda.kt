/*
 * Renders the body of a network pass score card as a composable function object that holds its
 * modifier, data figure, days count and their titles. When invoked, it lays out a data column, a 1
 * dp divider in the theme's divider colour and a days column in one row, using padding from the TW
 * composition locals.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Card body: data usage and days, separated by a vertical divider.
internal class NetworkPassScoreCardContentLambda(
	private val modifier: Modifier,
	private val data: String,
	private val dataTitle: String,
	private val days: Int,
	private val daysTitle: String
) : Lambda(2), Function2<Composer?, Int, Unit> {

	@Composable override fun invoke(
		composer : Composer?,
		i : Int
	) {
		// IntrinsicSize.Min makes the row as tall as its tallest child, so the divider's
		// fillMaxHeight matches the taller column.
		Row(
			modifier = modifier
				.fillMaxWidth()
				.padding(LocalTWValues.current.paddings.medium)
				.height(IntrinsicSize.Min),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			ScoreCardDataUI(
				data = data,
				title = dataTitle,
				verbaliserTitle = "network_pass_data_usage_card_data_used_title",
				verbaliserSubtitle = "network_pass_data_usage_card_data_used_subtitle"
			)
			// Padding comes before width, so the medium gaps sit outside the 1 dp strip, and
			// background, applied last, paints only that strip.
			Box(
				modifier = Modifier
					.padding(horizontal = LocalTWValues.current.paddings.medium)
					.width(1.dp)
					.fillMaxHeight()
					.background(color = LocalTWTheme.current.currentColours.backgrounds.divider)
			)
			// The days count becomes text here, so 30 shows as "30" through the same string-based
			// column as data.
			ScoreCardDataUI(
				data = days.toString(),
				title = daysTitle,
				verbaliserTitle = "network_pass_data_usage_card_days_title",
				verbaliserSubtitle = "network_pass_data_usage_card_days_subtitle"
			)
		}
	}
}
