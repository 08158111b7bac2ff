/*
 * Holds a user's profile as one immutable value that Gson fills from JSON and Android can pass
 * between components as a Parcelable; both timestamps go through ISO8601DateAdapter instead of
 * Gson's default date handling.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.Locale
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ApplicationProfile(
    val userId: String,
    val preferences: Preferences,
    val notificationSnooze: NotificationSnooze?,
    val terms: Terms?,
    val icn: Terms?,
    val coppa: Terms?,
    val phoneLocationIcn: Terms?,
    val phoneLocationCoppa: Terms?,
    val mob: String?,
    val locationPermissions: LocationPermission?,
    val locale: Locale,
    val location: Location?,
    val geolocations: List<Geolocation>,
    @JsonAdapter(ISO8601DateAdapter::class) val createdDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class) val modifiedDateTime: Date?,
    val product: Product,
    val isPrimaryAccountHolder: Boolean? = null
) : Parcelable
