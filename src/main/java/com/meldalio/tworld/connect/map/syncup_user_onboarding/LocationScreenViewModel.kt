/*
 * A Hilt-injected view model that starts from a default LocationScreenState and reports analytics
 * for the kids location access settings screen. trackKidsLocationEvent builds a property map from
 * fixed channel, screen and version fields plus one optional attribute, then passes it to the
 * inherited trackEvent under the "Watch Pairing" category.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocationScreenViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
) : BaseViewModel<LocationScreenEvent, LocationScreenState>(mAnalyticsHelper) {

    override fun createInitialState(): LocationScreenState {
        return LocationScreenState()
    }

    fun trackKidsLocationEvent(
        eventName: String,
        action: String,
        label: String?,
        clickToAction: String? = null,
        pageView: String? = null,
    ) {
        val additionalMap = hashMapOf<String, Any?>()
        val baseMap = hashMapOf<String, Any?>(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to "Kids Location Access Settings",
            "sub_section" to "Kids",
            "event_version" to 2
        ).apply {
            // Only one of these attributes is sent, in order of preference
            if (!clickToAction.isNullOrEmpty()) {
                put("click_to_action", clickToAction)
            } else if (!pageView.isNullOrEmpty()) {
                put("page_view", pageView)
            } else {
                put("sub_category", "Watch Pairing")
            }
            putAll(additionalMap)
        }

        // eventName serves as both label and name, while the caller's action and label travel only
        // inside props.
        trackEvent(
            category = "Watch Pairing",
            action = "Event Attribute",
            label = eventName,
            name = eventName,
            props = baseMap,
        )
    }

}
