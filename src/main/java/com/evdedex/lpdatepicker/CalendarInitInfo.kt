/*
 * Holds the date picker's setup (selection mode, title, min and max dates in epoch milliseconds,
 * date format pattern) and carries it through a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them (type ordinal, title, minDate, maxDate, dateFormat),
 * so changing one order without the other misreads every later field. The public constructor maps
 * a mode string to Type and corrects a max date that lies before the min date.
 */
package com.evdedex.lpdatepicker

import android.os.Parcel
import android.os.Parcelable

class CalendarInitInfo : Parcelable {
    enum class Type {
        SINGLE,
        RANGE
    }

    val type: Type
    val title: String
    val minDate: Long
    val maxDate: Long
    val dateFormat: String
    companion object CREATOR : Parcelable.Creator<CalendarInitInfo> {
        override fun createFromParcel(parcel: Parcel): CalendarInitInfo {
            return CalendarInitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CalendarInitInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) {
        // Type travels as its ordinal, so reordering the enum entries changes the meaning of
        // parcelled values, and an out-of-range int throws.
        type = Type.values()[parcel.readInt()]
        // A null title becomes an empty string, while a null dateFormat below fails the non-null
        // assertion.
        title = parcel.readString() ?: ""
        minDate = parcel.readLong()
        maxDate = parcel.readLong()
        dateFormat = parcel.readString()!!
    }

    constructor(minDate: Long, type: String, title: String, maxDate: Long, dateFormat: String) {
        // Only the exact lowercase "range" selects RANGE; any other string, such as "RANGE" or "",
        // gives SINGLE.
        this@CalendarInitInfo.type = when (type) {
            "range" -> Type.RANGE
            else -> Type.SINGLE
        }
        this@CalendarInitInfo.title = title
        this@CalendarInitInfo.minDate = minDate
        // An invalid max date falls back to 150 years after the min date
        this@CalendarInitInfo.maxDate = if (maxDate < this@CalendarInitInfo.minDate) {
            this@CalendarInitInfo.minDate + 4730400000000
        } else {
            // A max date equal to the min date is kept, so minDate 5 and maxDate 5 stays 5, while
            // maxDate 4 is replaced.
            maxDate
        }
        this@CalendarInitInfo.dateFormat = dateFormat
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(title)
        parcel.writeLong(minDate)
        parcel.writeLong(maxDate)
        parcel.writeString(dateFormat)
    }
}
