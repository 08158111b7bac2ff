/*
 * Holds one line's number, name and enabled flags as a Parcelable value; only msisdn is read-only.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
data class NBLLines(
    var isEnabled: Boolean,
    val msisdn: String?,
    var name: String?,
    var isChild: Boolean? = false,
    var isChildEnabled: Boolean = true,
    var mob: String? = null
) : Parcelable
