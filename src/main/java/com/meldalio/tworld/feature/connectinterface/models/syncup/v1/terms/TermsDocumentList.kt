/*
 * Parcelable wrapper that carries a whole list of TermsDocument entries as one value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TermsDocumentList(
        val terms: List<TermsDocument>

) : Parcelable
