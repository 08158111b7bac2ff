/*
 * Wraps a list of AdventureTimeline entries in one data property.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.timeline

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class AdventureTimelineResponse(val data: List<AdventureTimeline>) : Parcelable {
}
