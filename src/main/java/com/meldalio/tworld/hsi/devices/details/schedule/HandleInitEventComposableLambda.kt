/*
 * Holds the inputs for HandleInitEvent and passes them on by name when invoked from a composable.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

class HandleInitEventComposableLambda(
    private val isOpen: Boolean,
    private val timeLine: Timeline?,
    private val timeLinesList: List<Timeline>,
    private val onConnectDetailsEvent: (
        eventName: String,
        feature: String,
        actionType: String,
        actionLabel: String,
        valueHashMap: HashMap<String, String>
    ) -> Unit,
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
) {
    /**
     * All five values are passed exactly as captured at construction. Because the fields cannot be
     * reassigned, new inputs need a new instance.
     */
    @Composable
    operator fun invoke() {
        HandleInitEvent(
            isOpen = isOpen,
            timeLine = timeLine,
            timeLinesList = timeLinesList,
            onConnectDetailsEvent = onConnectDetailsEvent,
            onEvent = onEvent
        )
    }
}
