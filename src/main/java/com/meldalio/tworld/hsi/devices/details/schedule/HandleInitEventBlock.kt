/*
 * Sets up the schedule sheet in edit mode when a timeline is given and in add mode when it is not.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

suspend fun HandleInitEventBlock(
    timeLine: Timeline?,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    timeLinesList: List<Timeline>,
    onConnectDetailsEvent: (
        eventName: String,
        feature: String,
        actionType: String,
        actionLabel: String,
        valueHashMap: HashMap<String, String>
    ) -> Unit,
) {
    // When timeLine is non-null, an "Edit Schedule Screen" event is reported first, and then the
    // view model is asked to fill the form from that timeline. The let block returns Unit, which
    // is never null, so the elvis branch runs only when timeLine is null.
    timeLine?.let {
        onConnectDetailsEvent(
            "Edit Schedule Screen",
            "Screen",
            "Edit Schedule",
            "Edit Schedule",
            HashMap()
        )
        onEvent(
            HSIDeviceScheduleBSEvents.InflatePreviousDataForEditSchedule(
                timeLine,
                timeLinesList
            )
        )
    } ?: onEvent(HSIDeviceScheduleBSEvents.RefreshDataForAddSchedule(timeLinesList))

}
