/*
 * Holds the state of the pairing screen that asks the user to turn on the watch, and sends that
 * screen's analytics. The "thing_id" navigation argument is read once, when the view model is
 * built, and kept in the UI state. Each trackEvent call reads it back from that state and sends it
 * as service_id.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TurnOnYourWatchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<TurnOnYourWatchEvent, TurnOnYourWatchUiState>(mAnalyticsHelper) {


    init {
        // This is read only here, so a later change to the saved handle does not reach the state;
        // a missing argument is stored as an empty string.
        val thingId: String? = savedStateHandle.get<String?>("thing_id")
        updateState {
            TurnOnYourWatchUiState(
                thingId = thingId ?: ""
            )
        }
    }

    fun trackEvent(
        eventAction: String?,
        action: String,
        label: String,
        attributes: HashMap<String, Any?>
    ) {
        val thingId = state.value.thingId
        // The fixed keys name the channel, screen and sub-category for every event sent from this
        // screen.
        val map = HashMap<String, Any?>(
            mapOf(
                "action" to action,
                "label" to label,
                "channel" to "Connect",
                "screen_name" to "Turn On Your Watch",
                "sub_category" to "Watch Pairing",
                "service_id" to thingId
            )
        )
        // These are added after the fixed keys, so a caller attribute with the same key, such as
        // "label", replaces the fixed value.
        map.putAll(attributes)
        trackEvent(
            category = "Watch Pairing",
            name = "Event Attribute",
            action = eventAction,
            props = map
        )
    }

    override fun createInitialState(): TurnOnYourWatchUiState {
        return TurnOnYourWatchUiState(thingId = null)
    }

}
