/*
 * Wraps an optional TrackerCoppa; this wrapper itself is not Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

data class TrackerCoppaHead(val trackerCoppa: TrackerCoppa?)
