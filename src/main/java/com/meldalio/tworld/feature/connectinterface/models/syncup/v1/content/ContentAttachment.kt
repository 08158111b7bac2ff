/*
 * Holds one attachment's file name, URL and file type as an immutable value that Android can pass
 * in a Parcel.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContentAttachment(
    val filename: String,
    val url: String,
    val filetype: String,
) : Parcelable
