/*
 * Immutable timeline record that fills every BaseTimeline field from constructor vals. It is
 * Parcelable, so it can be placed in Android bundles and intents.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.timeline

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
open class AdventureTimeline(override val id: String,
                        override val userId: String,
                        override val thingId: String,
                        override val contentId: String,
                        override val name: String?,
                        override val startDateTime: Date,
                        override val endDateTime: Date) : BaseTimeline(), Parcelable {
}
