/*
 * Renders the quick tour screen from a QuickTourScreenState and sends every user action up through
 * one onEvent callback as a QuickTourEvent, keeping no state of its own. QuickTourScreen picks one
 * of three bodies inside a TWScaffold: a centred spinner while loading, a centred retry button on
 * error or an empty menu, or else the list item content. MeTabScreenListItem draws a card filled
 * from quickTourContent and then a tappable card that sends OnQuickTourClicked, while the retry
 * button sends FetchAdditionMenu. Any state change after a tap or retry comes from whoever handles
 * onEvent.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import unnamed.Dimens

/**
 * Emits two full-width cards with the theme's card spacing between them, without a wrapping
 * layout, so the caller's layout decides how they stack; in QuickTourScreen that is the padded
 * Column.
 */
@Composable
fun MeTabScreenListItem(
    onEvent: (QuickTourEvent) -> Unit
) {
    TWCard(
        content = quickTourContent,
        modifier = Modifier.fillMaxWidth()
    )

    Spacer(
        modifier = Modifier.height(LocalTWValues.current.paddings.cardSpacing)
    )

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Padding comes before clickable in the modifier chain, so the tap area is the row's inner
        // area and excludes Dimens.listItemPadding. Each tap sends OnQuickTourClicked, which
        // carries no payload.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(Dimens.listItemPadding)
                .clickable {
                    onEvent(QuickTourEvent.OnQuickTourClicked)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is padded on top, end and bottom but not at the start, so it sits flush
            // with the row's inner start edge. A null contentDescription lets accessibility
            // services skip it and leaves the meaning to the two texts.
            Image(
                painterResource(R.drawable.onboarding_icon),
                modifier = Modifier
                    .padding(
                        top = LocalTWValues.current.literals.itemPadding,
                        end = LocalTWValues.current.literals.itemPadding,
                        bottom = LocalTWValues.current.literals.itemPadding
                    ),
                contentDescription = null
            )

            Column(
                modifier = Modifier.padding(vertical = LocalTWValues.current.literals.itemPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                    // Title and description share the primary text colour and start alignment, and
                    // differ only in base style, button versus label. Both strings are looked up
                    // through the language service's getFormattedString.
                    TWText(
                        text = LocalLanguageService.current
                            .getFormattedString(R.string.me_tab_quick_menu_title),
                        style = getButtonTextStyle(
                        ).copy(
                            color = LocalTWTheme.current.currentColours().text.primary,
                            textAlign = TextAlign.Start
                        ),
                    )

                    Spacer(
                        modifier = Modifier.height(LocalTWValues.current.literals.textSpacing)
                    )

                    TWText(
                        text = LocalLanguageService.current
                            .getFormattedString(R.string.me_tab_quick_menu_description),
                        style = getLabelTextStyle(
                        ).copy(
                            color = LocalTWTheme.current.currentColours().text.primary,
                            textAlign = TextAlign.Start
                        ),
                    )
            }
        }
    }
}


/**
 * Branches are checked in a fixed order: loading wins over everything, then an error or empty
 * menuItems, then the content.
 */
@Composable
internal fun QuickTourScreen(
    state: QuickTourScreenState,
    onEvent: (QuickTourEvent) -> Unit
) {
    TWScaffold(
        topBar = appBarContent,
        modifier = Modifier
            .fillMaxSize(),
        content = {
            Column {
                if (state.loading) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()  // This will display the spinner
                    }
                } else if (state.error != null || state.menuItems.isEmpty()) {
                    // This branch is reached when not loading and either error is non-null or
                    // menuItems is empty, so an empty result with no error also shows the retry
                    // button.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Retry only sends FetchAdditionMenu and does not set loading here, so the
                        // spinner appears only once the handler updates state.
                        TWTextButton(text = LocalLanguageService.current.getFormattedString(R.string.try_again),
                            onClick = {
                                onEvent(QuickTourEvent.FetchAdditionMenu)
                            }
                        )
                    }
                } else {
                    // menuItems is checked for emptiness above but not passed down, since
                    // MeTabScreenListItem takes only onEvent. The trailing spacer adds
                    // screenPadding below the cards.
                    Column(
                       modifier =  Modifier
                           .padding(LocalTWValues.current.literals.screenPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        MeTabScreenListItem(onEvent)
                        Spacer(
                            modifier = Modifier.height(LocalTWValues.current.literals.screenPadding)
                        )
                    }
                }
            }
        }
    )
}
