/*
 * Holds one flag per weekday, Sunday to Saturday, marking which days a schedule repeats.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.alarm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code.
 */
@Parcelize
data class RepeatingSchedule(

    val sunday:     Boolean,
    val monday:     Boolean,
    val tuesday:    Boolean,
    val wednesday:  Boolean,
    val thursday:   Boolean,
    val friday:     Boolean,
    val saturday:   Boolean

) : Parcelable
