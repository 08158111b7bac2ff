/*
 * Holds one nullable flag per weekday for a repeating silent schedule and, through allCheckedDays,
 * turns the flags into lowercase day names; Parcelize lets it pass in Android bundles.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecurringSilentSchedule(
    val sunday: Boolean?,
    val monday: Boolean?,
    val tuesday: Boolean?,
    val wednesday: Boolean?,
    val thursday: Boolean?,
    val friday: Boolean?,
    val saturday: Boolean?
) : Parcelable {

    val allCheckedDays : List<String>
        get() {
        return mutableListOf<String>().apply {
            // Null counts as unchecked, days come out Sunday first, and all-null flags give an
            // empty list.
            if(sunday == true) add("sunday")
            if(monday == true) add("monday")
            if(tuesday == true) add("tuesday")
            if(wednesday == true) add("wednesday")
            if(thursday == true) add("thursday")
            if(friday == true) add("friday")
            if(saturday == true) add("saturday")
        }
    }
}
