/*
 * Defines a fixed list of six settings rows for the kids-watch settings, each with an icon, text,
 * deeplink, event action and label. Each deeplink is a destination followed by a query key that
 * ends in "=" with no value, so whoever uses it must append the id. The first four rows use
 * SELECTED_THING_ID, watch information uses SELECTED_WATCH and find my watch uses DEVICE_ID. For
 * example, if a destination were "x", appending "42" to "x?SELECTED_THING_ID=" gives
 * "x?SELECTED_THING_ID=42".
 */
package com.meldalio.tworld.connect.kids_watch.setting.data

import com.meldalio.tworld.connect.R
import com.valsaro.core.navigation.NavigationBase

class WatchSettingsData
{
    companion object
    {
        // arrayListOf gives a mutable list, and since it lives in the companion object, one
        // instance is shared, so any change to it is seen by every reader.
        val watchSettingsItems = arrayListOf(
            SettingsRowItem(
                icon = R.drawable.ic_settings_parental_contro,
                text = R.string.watch_settings_parent_controls,
                deeplink = NavigationBase.parentalControls.destination + "?SELECTED_THING_ID=",
                eventAction = "Watch Settings Parental Control",
                label = "Parental Control"
            ),
            
            SettingsRowItem(
                icon = R.drawable.ic_kids_watch_sounds,
                text = R.string.sounds,
                deeplink = NavigationBase.watchSoundSettings.destination + "?SELECTED_THING_ID=",
                label = "Sounds",
                eventAction = "Watch Settings Sound Control"
                
            ), SettingsRowItem(
                icon = R.drawable.ic_kids_watch_preset_messages,
                text = R.string.preset_messages,
                deeplink = NavigationBase.watchPresetMessages.destination + "?SELECTED_THING_ID=",
                eventAction = "Watch Settings Preset Message",
                label = "Preset Message"
            ), SettingsRowItem(
                icon = R.drawable.ic_kids_watch_location_refresh,
                text = R.string.location_refresh,
                deeplink = NavigationBase.watchLocationSettings.destination + "?SELECTED_THING_ID=",
                eventAction = "Watch Settings Location Refresh",
                label = "Location Refresh"
            ), SettingsRowItem(
                icon = R.drawable.ic_kids_wathc_watch_info,
                text = R.string.watch_information,
                deeplink = NavigationBase.watchInfo.destination + "?SELECTED_WATCH=",
                eventAction = "Watch Settings Watch Information",
                label = "Watch Information"
            ), SettingsRowItem(
                icon = R.drawable.ic_kids_wathc_find_my_watch,
                text = R.string.find_my_watch,
                deeplink = NavigationBase.findMyWatch.destination + "?DEVICE_ID=",
                eventAction = "Watch Settings Find My Watch",
                label = "Find My Watch"
            )
        )
        
    }
}
