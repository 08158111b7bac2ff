/*
 * Models one location history entry that Gson reads from JSON and that is passed between Android
 * components as a Parcelable. Every property overrides a member of TrackerLocationHistoryData, so
 * code written against that base type reads these values directly. The three Date fields are
 * converted through MillisecondDateAdapter rather than Gson's default date handling.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class TrackerLocationHistory (override val id: String?,
                                   @JsonAdapter(MillisecondDateAdapter::class)
                                   override val startDateTime: Date?,
                                   @JsonAdapter(MillisecondDateAdapter::class)
                                   override val endDateTime: Date?,
                                   override val latitude: Double?,
                                   override val longitude: Double?,
                                   override val accuracy: Double?,
                                   override val altitude: Double,
                                   override val radius: Double?,
                                   override val speed: Double?,
                                   override val tripDistance: Double?,
                                   override val geofenceName: String?,
                                   override val geofenceId: String?,
                                   override val tripCoordinates: List<TrackerLocationHistoryTrip>?,
                                   override val offlineReason: OfflineReason?,
                                   @JsonAdapter(MillisecondDateAdapter::class)
                                   override val timestamp: Date?,
                                   override val state: TrackerLocationHistoryData.State?) : TrackerLocationHistoryData()
