/*
 * One-off outputs for the screen to act on once, separate from lasting state. Add and edit submits
 * carry the built Timeline, delete and discard carry nothing, and the toast carries its text.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

sealed class HSIDeviceScheduleBSSideEffects {

    data class OnAddScheduleSubmitButtonClick(val data: Timeline): HSIDeviceScheduleBSSideEffects()
    data class OnEditScheduleSubmitButtonClick(val data: Timeline): HSIDeviceScheduleBSSideEffects()
    object OnDeleteButtonClick: HSIDeviceScheduleBSSideEffects()
    object OnDiscardButtonClick: HSIDeviceScheduleBSSideEffects()
    data class ShowToastMessage(val msg: String): HSIDeviceScheduleBSSideEffects()
}
