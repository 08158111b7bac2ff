/*
 * Holds the scheduler screen's UI state and ties it to a shared LPAppointmentInfo. On creation it
 * copies the title and adds a listener to the info's listener set. That listener publishes the
 * chosen slot into selectedSlot and sets slotSelected to true. onCleared removes the same
 * listener, so the info no longer calls into a cleared model.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog

class AppointmentSchedulerViewModel(val appointmentInfo: LPAppointmentInfo): ViewModel() {
    private val tag = "AppointmentSchedulerViewModel"
    // Data to display (title, weeks with their corresponding days)
    val title = MutableLiveData<String>()
    val weeks = MutableLiveData<String>()
    val days = MutableLiveData<String>()

    // Data holds information whether appointment slot is selected
    val slotSelected = MutableLiveData<Boolean>()
    val selectedSlot = MutableLiveData<AppointmentSlot>()

    // Holds information about the latest slots data update
    val slotUpdates = MutableLiveData<ArrayList<AppointmentSlot>>()
    var selectedDate = ""
    /**
     * Kept in a field so onCleared can remove this exact instance from the HashSet; a new object
     * would not match.
     */
    val appointmentSelectionListener = object : AppointmentSelectionListener {
        override fun onAppointmentSelected(slot: AppointmentSlot) {
            // Uses setValue, so selection callbacks must arrive on the main thread.
            selectedSlot.value = slot
            slotSelected.value = true
        }
    }
    init {
        title.value = appointmentInfo.title
        LPAppointmentLog.logDebug(tag, "observeAppointmentSelection: Subscribe to appointment selection")
        // Subscribe to any appointment selection
        synchronized(appointmentInfo) {
            appointmentInfo.listeners.add(appointmentSelectionListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        LPAppointmentLog.logDebug(tag, "onCleared: Clear appointment selection subscription")
        synchronized(appointmentInfo) {
            appointmentInfo.listeners.remove(appointmentSelectionListener)
        }
    }
}
