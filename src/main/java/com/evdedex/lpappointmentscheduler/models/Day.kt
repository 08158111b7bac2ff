/*
 * Pairs a calendar date with whether it has available slots. The Calendar is written with
 * writeValue and cast back to Calendar on read.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class Day(val calendarDay: Calendar, val isActiveDay: Boolean): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(calendarDay)
        // The Boolean is stored as one byte, 1 or 0; any nonzero byte reads back as true.
        parcel.writeByte(if (isActiveDay) 1.toByte() else 0.toByte())
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            val calendar = parcel.readValue(Calendar::class.java.classLoader) as Calendar
            val isActiveDay = parcel.readByte() != 0.toByte()
            return Day(calendar, isActiveDay)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
