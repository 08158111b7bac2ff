/*
 * Parcelable counterpart of LinesNew with no defaults except isEditable; all fields but msisdn are
 * mutable vars.
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NBLLinesNew(
        var isEnabled: Boolean,
        val msisdn: String?,
        var name: String?,
        var isChild: Boolean?,
        var mob: String?,
        var isEditable: Boolean? = null
)  : Parcelable
