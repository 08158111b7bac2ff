/*
 * Callbacks the host supplies: receive a confirmed slot, close the scheduler, and load images.
 */
package com.evdedex.lpappointmentscheduler

import android.widget.ImageView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

interface AppointmentSchedulerOperations {

    fun confirmAppointment(slot: AppointmentSlot)

    fun closeScheduler()

    fun loadImage(imageView: ImageView, imageURL: String?)
}
