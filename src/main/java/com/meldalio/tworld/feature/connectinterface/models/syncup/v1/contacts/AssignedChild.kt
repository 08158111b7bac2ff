/*
 * Parcelable child entry whose watchDisplayName can be reassigned and whose name alone may be
 * null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssignedChild(val id: String, var watchDisplayName: String, val name: String?): Parcelable{
}
