/*
 * Collects the schedule sheet's one-off side effects from a flow and sends each kind to its
 * matching callback. Message effects are shown as a short toast instead. Add and edit submits
 * carry a Timeline, which is handed to the caller unchanged.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import android.content.Context
import android.widget.Toast
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import kotlinx.coroutines.flow.FlowCollector

class HandleSideEffectsCollector(
    private val onDeleteClick: () -> Unit,
    private val onDiscardClick: () -> Unit,
    private val onAddScheduleSubmitClick: (Timeline) -> Unit,
    private val onEditScheduleSubmitClick: (Timeline) -> Unit,
    private val context: Context,
) : FlowCollector<HSIDeviceScheduleBSSideEffects> {
    /**
     * The callbacks run on whichever coroutine collects the flow.
     */
    override suspend fun emit(value: HSIDeviceScheduleBSSideEffects) {
        when (value) {
            HSIDeviceScheduleBSSideEffects.OnDeleteButtonClick -> onDeleteClick()

            HSIDeviceScheduleBSSideEffects.OnDiscardButtonClick -> onDiscardClick()

            is HSIDeviceScheduleBSSideEffects.OnAddScheduleSubmitButtonClick -> {
                onAddScheduleSubmitClick(value.data)
            }

            is HSIDeviceScheduleBSSideEffects.OnEditScheduleSubmitButtonClick -> {
                onEditScheduleSubmitClick(value.data)
            }

            is HSIDeviceScheduleBSSideEffects.ShowToastMessage -> {
                // Toast.show needs a thread with a Looper, usually the main thread, so this
                // collector should run there. The message text comes straight from the effect.
                Toast.makeText(context, value.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
