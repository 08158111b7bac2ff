/*
 * Lets ViewModelProvider build AppointmentSchedulerViewModel with an LPAppointmentInfo argument; a
 * request for any other class throws IllegalArgumentException.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AppointmentSchedulerViewModelFactory(private val appointmentInfo: LPAppointmentInfo): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppointmentSchedulerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AppointmentSchedulerViewModel(appointmentInfo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
