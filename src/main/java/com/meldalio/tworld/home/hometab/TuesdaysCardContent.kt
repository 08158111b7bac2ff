/*
 * Draws a clickable home-tab card built from an AssetFull, with a call-to-action row below it that
 * shows buttonText and a forward arrow. Every tap path goes through the single onEvent callback.
 * Tapping the whole column, the asset card body or a link in the card each sends
 * OnHeroWidgetArrowClick with buttonText and then NavigateToDeeplink. The column and card-body
 * taps also send OnTuesdayCardClickEvent between those two. Accessibility text, semantic ids and
 * colours come from the passed text and the current theme and value providers.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.valsaro.core.ui.cards.TMTAssetFullCard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.model.components.AssetFull

class TuesdaysCardContent(
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val buttonText: String,
    private val assetFull: AssetFull
) {

    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier
                    .clickable {
                        // Events go out in a fixed order: the arrow-click event with the label
                        // first, then the card-click event, then deeplink navigation.
                        // onAssetFullCardClick below repeats the same three in the same order.
                        onEvent(HomeScreenEvent.OnHeroWidgetArrowClick(buttonText))
                        onEvent(HomeScreenEvent.OnTuesdayCardClickEvent)
                        // NavigateToDeeplink is created with no arguments here and in both card
                        // callbacks.
                        onEvent(HomeScreenEvent.NavigateToDeeplink())
                    }.semanticModifier(
                contentDescription = buttonText,
                id = "home_tab_tuesdays_card",
                role = Role.Button
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isFromTWHomeScreen is set to true for this card. A link click sends only two events
            // and skips OnTuesdayCardClickEvent. It also ignores the three values the link
            // callback receives.
            TMTAssetFullCard(
                assetFull = assetFull,
                isFromTWHomeScreen = true,
                onLinkClick = { _, _, _ ->
                    onEvent(
                        HomeScreenEvent.OnHeroWidgetArrowClick(buttonText)
                    )
                    onEvent(HomeScreenEvent.NavigateToDeeplink())
                },
                onAssetFullCardClick = {
                    onEvent(HomeScreenEvent.OnHeroWidgetArrowClick(buttonText))
                    onEvent(HomeScreenEvent.OnTuesdayCardClickEvent)
                    onEvent(HomeScreenEvent.NavigateToDeeplink())
                }
            )

            // CTA
            Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalTWValues.current.paddings.medium,
                            vertical = LocalTWValues.current.paddings.medium
                        ).semanticModifier(
                    id = "home_tab_tuesdays_card_primary_button",
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label colour and the arrow tint below both come from darkBorderThick of the
                // current theme.
                val buttonTextStyle = getButtonTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
                )
                // weight(1f) gives the label all the width left after the spacer and icon, which
                // keeps the arrow at the row's end.
                Text(
                    text = buttonText,
                    style = buttonTextStyle,
                    modifier = Modifier.weight(1f).semanticModifier(
                        id = "home_tab_tuesdays_card_button_label"
                    )
                )

                Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))

                // The icon reuses buttonText as its content description, the same text set on the
                // clickable column.
                Icon(
                    painter = painterResource(R.drawable.home_arrow_forward_ios_24_25),
                    contentDescription = buttonText,
                    modifier = Modifier.semanticModifier(
                        id = "home_tab_tuesdays_card_icon"
                    ),
                    tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
                )

            }

        }

    }

}
