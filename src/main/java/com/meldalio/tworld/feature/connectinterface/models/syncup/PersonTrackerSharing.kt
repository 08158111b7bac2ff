/*
 * Bundles a nullable alternate user, thing id and TrackerCoppa into one immutable Parcelable
 * value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.TrackerCoppa

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PersonTrackerSharing(val alternateUser: AlternateUser?, val thingId: String?, val trackerCoppa: TrackerCoppa?) : Parcelable
