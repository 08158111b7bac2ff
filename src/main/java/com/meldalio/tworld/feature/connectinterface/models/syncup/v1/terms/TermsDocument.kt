/*
 * Parcelable record of one terms document: its HTML address, with a type and version that can be
 * reassigned.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TermsDocument(
        val htmlUrl: String,
        var type: String,
        var version: Int

) : Parcelable
