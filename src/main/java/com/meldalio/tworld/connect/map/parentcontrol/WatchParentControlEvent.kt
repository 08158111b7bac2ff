/*
 * Defines the UI events for the watch parental control screen. There are nine feature toggles,
 * each carrying the new enabled state. The rest cover snackbar and dialog dismissal, back, save
 * and do-not-save actions, and an analytics event.
 */
package com.meldalio.tworld.connect.map.parentcontrol

sealed class WatchParentControlEvent {
    data class EnableDisableAirplaneToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableBluetoothToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableRoamingToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableFunStuffToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableSosToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisablePowerDownToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableCalculatorToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableCameraToggle(val isEnabled : Boolean): WatchParentControlEvent()
    data class EnableDisableFlashlightToggle(val isEnabled : Boolean): WatchParentControlEvent()

    /**
     * DismissSnackBar and OnBackButtonClicked are plain classes, so every instance is distinct and
     * equality is by identity; match them with `is`, not ==.
     */
    class DismissSnackBar : WatchParentControlEvent()

    class OnBackButtonClicked: WatchParentControlEvent()
    /**
     * Singleton objects, so == and `is` both match them.
     */
    object DismissConfirmationDialog : WatchParentControlEvent()
    object OnSaveButtonClick: WatchParentControlEvent()
    object OnDoNotSaveButtonClick: WatchParentControlEvent()

    /**
     * isToggled is nullable and thingId defaults to null, so analytics events can be built without
     * a toggle state or device.
     */
    data class OnAnalyticsEvent(
        val eventAction: String,
        val action: String,
        val label: String,
        val isToggled: Boolean?,
        val thingId : String? = null
        ): WatchParentControlEvent()
}
