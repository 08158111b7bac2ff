/*
 * Renders the turn-on-your-watch step for a navigation destination and routes its button events.
 * The view model comes from hiltViewModel, so it is scoped to the current back stack entry. Each
 * event branch first logs an analytics event through trackEvent. For the two button events, it
 * then moves on through the view model's navigationManager. Events of any other type fall through
 * with no effect.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.TurnOnYourWatchEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.TurnOnYourWatchScreen
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.TurnOnYourWatchViewModel
import com.valsaro.core.navigation.NavigationManager

class ComposableSingletonsPairingNavigationKt1 {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        val turnOnYourWatchViewModel = hiltViewModel<TurnOnYourWatchViewModel>()
        TurnOnYourWatchScreen(
            { turnOnYourWatchEvent -> 
                if (turnOnYourWatchEvent is TurnOnYourWatchEvent.OnNext) {
                    turnOnYourWatchViewModel.trackEvent(
                        "Kids Start Pair Watch Next",
                        "Button Click",
                        "Next",
                        hashMapOf(
                            Pair("sub_section", "Kids"),
                            Pair("event_version", 2),
                            Pair("click_to_action", "1")
                        )
                    )
                    // thingId is read from state.value at click time, not captured at composition,
                    // so a thingId of "42" gives the route "NavGraphPairing/42".
                    turnOnYourWatchViewModel.navigationManager.navigateToRoute(
                        "NavGraphPairing/" + turnOnYourWatchViewModel.state.value.thingId
                    )
                } else if (turnOnYourWatchEvent is TurnOnYourWatchEvent.IDoNotHaveWatch) {
                    turnOnYourWatchViewModel.trackEvent(
                        "Kids No Watch",
                        "Button Click",
                        "I Don't Have A Watch",
                        hashMapOf(
                            Pair("sub_section", "Kids"),
                            Pair("event_version", 2),
                            Pair("click_to_action", "1")
                        )
                    )
                    val navigationManager: NavigationManager = turnOnYourWatchViewModel.navigationManager
                    // Only an exact "en" picks the first shop address; any other value, such as
                    // "en-US", takes the second.
                    val str: String = if (turnOnYourWatchViewModel.languageService.getLanguageCode() == "en") {
                        "https://www.shop.example/kids-smartwatch"
                    } else {
                        "https://es.shop.example/devices/iot/kids-smartwatch"
                    }
                    navigationManager.handleUrl(str)
                } else if (turnOnYourWatchEvent is TurnOnYourWatchEvent.OnAnalyticsEvent) {
                    // Passes the event's own fields through unchanged, so the screen decides every
                    // argument of this log call.
                    turnOnYourWatchViewModel.trackEvent(
                        turnOnYourWatchEvent.eventAction,
                        turnOnYourWatchEvent.action,
                        turnOnYourWatchEvent.label,
                        turnOnYourWatchEvent.attribute
                    )
                }
            }
        )
    }
}
