/*
 * Parcelable record of an accepted terms version and the time it was last modified, with an
 * optional locale that can be reassigned.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.Locale

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Gson converts modifiedDateTime through ISO8601DateAdapter, and locale defaults to null so Kotlin
 * callers can leave it out.
 */
@Parcelize
data class AcceptedTerms(
        val version: Int,
        @JsonAdapter(ISO8601DateAdapter::class)
        val modifiedDateTime: Date,
        var locale: Locale? = null

) : Parcelable
