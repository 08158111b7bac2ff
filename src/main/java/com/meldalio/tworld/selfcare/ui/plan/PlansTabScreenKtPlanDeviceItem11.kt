/*
 * Wraps a device in a click callback that reports the device's msisdn to onEvent as an
 * OnDeviceClicked event.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

internal fun deviceClickAction(
    onEvent: (SelfCarePlanWidgetEvents) -> Unit,
    device: SelfCareDeviceCardData,
): () -> Unit {
    return {
        onEvent(SelfCarePlanWidgetEvents.OnDeviceClicked(device.msisdn))
    }
}
