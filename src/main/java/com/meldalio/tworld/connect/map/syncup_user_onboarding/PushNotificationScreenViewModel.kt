package com.meldalio.tworld.connect.map.syncup_user_onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenViewModel.Companion.trackWatchPairingEvent
import com.meldalio.tworld.twcore.airship.Airship
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PushNotificationScreenViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    private val airship: Airship?,
    internal val corePreference: ICorePreference,
) :
    BaseViewModel<PushNotificationPermissionEvent, PushNotificationScreenState>(
        analyticsHelper = mAnalyticsHelper,
    ) {
    override fun createInitialState() = PushNotificationScreenState()

    companion object {
        // Declared as an extension on the view model, so trackEvent is called on the receiver
        // instance.
        fun PushNotificationScreenViewModel.trackWatchPairingEvent(
            eventName: String,
            action: String,
            label: String? = "",
            clickToAction: String? = "",
            pageView: String? = "",
        ) {
            val params = hashMapOf<String, String>()
            val moduleName = "Watch Pairing"
            val module = "Event Attribute"
            val channel = "Connect"
            val objects = "Kids Push Notification Settings"
            val subSection = "Kids"

            val eventAttr: MutableMap<String, Any?> = hashMapOf(
                "action" to action,
                "label" to label,
                "channel" to channel,
                "screen_name" to objects,
                "sub_section" to subSection,
                "event_version" to 2
            )
            // Exactly one of click_to_action, page_view or sub_category is added. A non-empty
            // clickToAction wins over pageView. Null and the empty-string defaults count as
            // absent, so a call with neither falls through to sub_category.
            if (!clickToAction.isNullOrEmpty()) {
                eventAttr["click_to_action"] = clickToAction
            } else if (!pageView.isNullOrEmpty()) {
                eventAttr["page_view"] = pageView
            } else {
                eventAttr["sub_category"] = "Watch Pairing"
            }
            eventAttr.putAll(params)
            // The fixed "Watch Pairing" goes in as the category and "Event Attribute" as the name,
            // as in the other pairing view models; the caller's eventName becomes the event action.
            trackEvent(
                category = moduleName,
                props = eventAttr,
                name = module,
                action = eventName
            )
        }
    }
}

/**
 * Sends the screen's view event once while it is shown: the analytics name as the event, the GA
 * screen name as its action, the taxonomy name as its label and the version as the page view.
 */
@Composable
fun PushNotificationScreenViewModel.CollectWatchPairingEvents(
    screenAnalyticsName: String,
    screenNameGA: String,
    taxonomyScreenName: String,
    version: String
) {
    LaunchedEffect(Unit) {
        trackWatchPairingEvent(screenAnalyticsName, screenNameGA, taxonomyScreenName, pageView = version)
    }
}
