/*
 * Parcelable record of an accepted location consent: the source, the consent version, the
 * platform, the application version and when it was last modified.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Gson reads and writes modifiedDateTime through ISO8601DateAdapter instead of its default Date
 * handling.
 */
@Parcelize
data class AcceptedLocationConsent(

        val source: String,
        val version: Int,
        @JsonAdapter(ISO8601DateAdapter::class)
        val modifiedDateTime: Date,
        val platform: String,
        val applicationVersion: String

) : Parcelable
