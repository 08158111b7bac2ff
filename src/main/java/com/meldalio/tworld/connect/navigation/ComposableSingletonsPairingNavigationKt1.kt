package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.TurnOnYourWatchEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.TurnOnYourWatchScreen
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.TurnOnYourWatchViewModel
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.ComposeHelpers

/**
 * Destination content for the turn-on-your-watch step. The back stack entry is not read.
 */
class ComposableSingletonsPairingNavigationKt1 {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        val composer: Composer = currentComposer
        // Resolves the view model the way hiltViewModel() does: owner, Hilt factory, creation extras.
        composer.startReplaceableGroup(1890788296)
        val findViewTreeViewModelStoreOwner: ViewModelStoreOwner? = LocalViewModelStoreOwner.current
        // Without a store owner no scoped view model can be created, so this fails right away with
        // IllegalStateException.
        if (findViewTreeViewModelStoreOwner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
        }
        val factory2: HiltViewModelFactory = createHiltViewModelFactory(findViewTreeViewModelStoreOwner)
        composer.startReplaceableGroup(1729797275)
        // Owners without a default factory get empty extras, so creation still goes ahead without
        // extra arguments.
        val defaultViewModelCreationExtras: CreationExtras = if (findViewTreeViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            findViewTreeViewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel: ViewModel? = ComposeHelpers.createViewModel(
            TurnOnYourWatchViewModel::class.java,
            findViewTreeViewModelStoreOwner,
            factory2,
            defaultViewModelCreationExtras
        )
        // The helper returns a nullable ViewModel. This cast throws if it is null or of another
        // type.
        val turnOnYourWatchViewModel: TurnOnYourWatchViewModel = viewModel as TurnOnYourWatchViewModel
        TurnOnYourWatchScreen(
            { turnOnYourWatchEvent -> 
                if (turnOnYourWatchEvent is TurnOnYourWatchEvent.OnNext) {
                    turnOnYourWatchViewModel.trackEvent(
                        "Kids Start Pair Watch Next",
                        "Button Click",
                        "Next",
                        mapOf(
                            Pair("sub_section", "Kids"),
                            Pair("event_version", 2),
                            Pair("click_to_action", "1")
                        )
                    )
                    // The route is read from state at click time, so a thingId of "abc" gives
                    // "NavGraphPairing/abc". Analytics is sent before navigating.
                    turnOnYourWatchViewModel.navigationManager.navigateToRoute(
                        "NavGraphPairing/" + turnOnYourWatchViewModel.state.value.thingId
                    )
                } else if (turnOnYourWatchEvent is TurnOnYourWatchEvent.IDoNotHaveWatch) {
                    turnOnYourWatchViewModel.trackEvent(
                        "Kids No Watch",
                        "Button Click",
                        "I Don't Have A Watch",
                        mapOf(
                            Pair("sub_section", "Kids"),
                            Pair("event_version", 2),
                            Pair("click_to_action", "1")
                        )
                    )
                    val navigationManager: NavigationManager = turnOnYourWatchViewModel.navigationManager
                    // Only a code exactly equal to "en" picks the first shop page. Every other
                    // code, including forms like "en-US", gets the second one.
                    val str: String = if (turnOnYourWatchViewModel.languageService.getLanguageCode() == "en") {
                        "https://www.shop.example/kids-smartwatch"
                    } else {
                        "https://es.shop.example/devices/iot/kids-smartwatch"
                    }
                    navigationManager.handleUrl(str)
                } else if (turnOnYourWatchEvent is TurnOnYourWatchEvent.OnAnalyticsEvent) {
                    // Analytics requests from the screen are passed on unchanged and cause no
                    // navigation.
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
