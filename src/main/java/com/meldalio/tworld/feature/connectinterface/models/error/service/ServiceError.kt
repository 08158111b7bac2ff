/*
 * Common contract for the service error enums: a Parcelable integer code, with Unknown (-1)
 * returned when no code matches.
 */
package com.meldalio.tworld.feature.connectinterface.models.error.service

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

interface ServiceError : Parcelable {
    val code: Int

    @Parcelize
    object Unknown : ServiceError {
        override val code: Int = -1
    }
}
