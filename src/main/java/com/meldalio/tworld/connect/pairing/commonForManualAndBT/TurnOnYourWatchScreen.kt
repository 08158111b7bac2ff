/*
 * Renders the first pairing step, which asks the user to turn on their watch. The screen keeps no
 * state of its own: every user action and analytics signal goes out as a TurnOnYourWatchEvent
 * through the single onEvent callback, and the caller decides what happens next. On entering
 * composition it reports a page view once. Back clicks report a button-click event. Next and
 * no-watch taps send OnNext and IDoNotHaveWatch.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.R.string as L

/**
 * The screen is stateless. The caller must supply an onEvent handler that turns these events into
 * navigation and analytics calls.
 */
@Composable
fun TurnOnYourWatchScreen(
    onEvent: (TurnOnYourWatchEvent) -> Unit
) {
    // Keying on Unit runs this once per entry into composition rather than on every recomposition,
    // so the page view is logged once each time the screen appears.
    LaunchedEffect(key1 = Unit) {
        onEvent(
            TurnOnYourWatchEvent.OnAnalyticsEvent(
                "Kids Start Pair Watch",
                "Screen",
                "Turn On Your Watch",
                hashMapOf(
                    "sub_section" to "Kids",
                    "event_version" to 2,
                    "page_view" to "1"
                )
            ))
    }

    // The back action only emits an analytics event through onEvent. Its payload carries
    // click_to_action instead of page_view, which sets it apart from the screen-view event above.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours().background.primary,
        topBar = {
            TWBackTitleAppBar(
                title = "",
                action = {
                    onEvent(
                        TurnOnYourWatchEvent.OnAnalyticsEvent(
                            "Kids Start Pair Watch Back",
                            "Button Click",
                            "Back",
                            hashMapOf(
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1"
                            )
                        ))
                }
            )
        }
    ) {
        // SpaceBetween splits the content into two groups, with the explanation block first and
        // the buttons last. Any spare height goes between the two groups.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.literals.horizontalPadding,
                    vertical = LocalTWValues.current.literals.verticalPadding,
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Explanation block: an illustration, then a title and a subtitle, separated by the
            // theme's itemSpacing.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The accessibility description reuses the title string, so screen readers
                // announce the same text as the visible heading.
                Image(
                    painter = painterResource(id = R.drawable.ph_kids_watch_slash),
                    contentDescription = LocalLanguageService.current.getFormattedString(L.kids_qr_code_pairing_ttl),
                    modifier = Modifier.align(
                        Alignment.CenterHorizontally
                    )
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                TWText(
                    LocalLanguageService.current.getFormattedString(L.kids_qr_code_pairing_ttl),
                    textStyle = getSubtitleTextStyle(),
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
                TWText(
                    LocalLanguageService.current.getFormattedString(L.kids_qr_code_pairing_subttl),
                    textStyle = getOverlineTextStyle(),
                )
            }
            // Action block. The primary Next button spans the full width, and the text button
            // below it is centred at its natural width.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tapping Next sends only OnNext. Nothing is validated here before the event is
                // emitted.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(L.btn_next),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    true,
                    onClick = {
                        onEvent(TurnOnYourWatchEvent.OnNext)
                    },
                )
                // This is the alternative path for users without a watch, and it is reported as
                // its own event type.
                TWTextButton(
                    text = LocalLanguageService.current.getFormattedString(L.kids_qr_code_pairing_no_watch_button),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = {
                        onEvent(TurnOnYourWatchEvent.IDoNotHaveWatch)
                    },
                )
            }
        }
    }
}
