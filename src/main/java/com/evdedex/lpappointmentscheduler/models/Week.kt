/*
 * Carries a week of Day objects across a Parcel: writeToParcel writes the list and CREATOR reads
 * it into a fresh ArrayList.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Week model, stores the days of a week
 */
data class Week(val days : ArrayList<Day>): Parcelable {
    //Parcelable implementation
    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            val days = ArrayList<Day>()
            // Day's class loader lets the entries come back as Day objects.
            parcel.readList(days, Day::class.java.classLoader)
            return Week(days)
        }

        override fun newArray(size: Int) = arrayOfNulls<Week>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
    }

}
