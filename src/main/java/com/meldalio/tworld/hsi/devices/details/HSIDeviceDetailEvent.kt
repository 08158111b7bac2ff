/*
 * Defines a closed, sealed set of event types, so a when-expression can cover every subtype
 * exhaustively. Objects stand for events with no payload, while data classes carry a toggle flag,
 * a list position or a Timeline.
 */
package com.meldalio.tworld.hsi.devices.details

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

sealed class HSIDeviceDetailEvent {
    object OnTryAgainClick : HSIDeviceDetailEvent()
    data class OnDeviceEnablementToggled(val toggled: Boolean) : HSIDeviceDetailEvent()
    data class OnSchedulesEnablementToggled(val toggled: Boolean) : HSIDeviceDetailEvent()
    data class OnDeleteScheduleClick(val pos: Int) : HSIDeviceDetailEvent()
    object OnSelfBlockPreventionPopupAction : HSIDeviceDetailEvent()
    /**
     * Because attributes is a mutable HashMap, this data class's equality and hashCode follow the
     * map's current contents.
     */
    data class OnAnalyticsEvent(val eventAction: String, val action: String, val label: String, val screenName: String, val attributes: HashMap<String, String>) : HSIDeviceDetailEvent() {
        /**
         * Defaults action to "Button Click" and attributes to an empty map.
         */
        constructor(eventAction: String, label: String, screenName: String) : this(eventAction, "Button Click", label, screenName, HashMap())
    }

    object OpenAddEditBottomSheet : HSIDeviceDetailEvent()
    object DismissAddEditBottomSheet : HSIDeviceDetailEvent()
    data class OnAddScheduleSubmitClick(val timeLine: Timeline) : HSIDeviceDetailEvent()

    /**
     * Unlike the add variant, this event also carries pos, the index of the existing entry it
     * targets.
     */
    data class OnEditScheduleSubmitClick(val timeLine: Timeline, val pos: Int) : HSIDeviceDetailEvent()

}
