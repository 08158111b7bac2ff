/*
 * Describes one bookable time range. It is Parcelable: its seven fields are written in constructor
 * order and read back in the same order by CREATOR. Equality and hashing use only type, id,
 * startTime and endTime, so two slots that differ only in title, description or imageURL count as
 * the same slot.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

data class AppointmentSlot(val type: String?, val id: String?, val startTime: Long, val endTime: Long, val title: String?,
val description: String?, val imageURL: String?): Parcelable {

    // Slots are equal when type, id and time range match
    override fun equals(other: Any?): Boolean {
        return other is AppointmentSlot && other.type == type && other.id == id &&
                other.startTime == startTime && other.endTime == endTime
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals so that equal slots hash alike; a null type or id adds 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageURL)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentSlot> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlot {
            // The read order here must match writeToParcel exactly, or fields land in the wrong
            // parameters.
            return AppointmentSlot(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppointmentSlot?> {
            return arrayOfNulls(size)
        }
    }
}
