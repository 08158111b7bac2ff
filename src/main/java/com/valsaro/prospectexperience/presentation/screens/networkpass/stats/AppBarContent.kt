package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * App bar with a back button and an optional info icon. Tapping the icon reports the help click
 * and swaps in the info sheet.
 */
internal class AppBarContent(private val state: NetworkPassStatsState,
                             private val onEvent: Function1<NetworkPassStatsEvent, Unit>) : Lambda(2), Function2<Composer?, Int, Unit> {

	@Composable override fun invoke(
		composer : Composer?,
		i : Int
	) {
		val resource : Int = R.string.network_pass_details_title
		// Read at composition time, so the title is resolved again whenever the language service
		// provider changes.
		val languageService : LanguageService = LocalLanguageService.current
		val text : String = languageService.getFormattedString(resource)
		// The title, icon and icon colour all use the appBarContent foreground, which pairs with
		// the appBar background colour.
		TWBackTitleAppBar(
			title = text,
			// The info icon is only shown when the state allows it
			trailIcon = if (state.showInfoIcon) R.drawable.ic_info else null,
			onTrailClick = HelpButtonClickAction(onEvent),
			activatedBackgroundColor = LocalTWTheme.current.currentColours.backgrounds.appBar,
			backCTAVerbaliser = "network_pass_stats_back_button_cta",
			appBarVerbaliser = "network_pass_stats_app_bar",
			customTextStyle = getMediumAltTextStyle().copy(
				color = LocalTWTheme.current.currentColours.foregrounds.appBarContent
			),
			iconTint = LocalTWTheme.current.currentColours.foregrounds.appBarContent,
			trailIconCTAVerbaliser = "network_pass_stats_trail_icon_cta",
			composer = composer,
			changed = 0,
			changed1 = 12583344
		)
	}
}
