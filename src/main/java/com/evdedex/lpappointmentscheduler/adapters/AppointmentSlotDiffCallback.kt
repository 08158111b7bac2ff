/*
 * Lets the list differ match appointment slots: two rows are one slot when their ids match, and
 * unchanged only when the whole slots are equal.
 */
package com.evdedex.lpappointmentscheduler.adapters

import androidx.recyclerview.widget.DiffUtil
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

internal class AppointmentSlotDiffCallback : DiffUtil.ItemCallback<AppointmentSlot>() {
    override fun areItemsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot) = oldItem == newItem
}
