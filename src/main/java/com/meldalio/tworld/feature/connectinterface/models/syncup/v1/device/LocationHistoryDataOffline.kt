/*
 * Location-history entry for an offline period, carrying a non-null OfflineReason beside the
 * shared id and the time span that MillisecondDateAdapter converts.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationHistoryDataOffline(
    override val id: String?,

    @JsonAdapter(MillisecondDateAdapter::class)
    override val startDateTime: Date?,

    @JsonAdapter(MillisecondDateAdapter::class)
    override val endDateTime: Date?,

    val offlineReason: OfflineReason
) : LocationHistoryData()
{
    /**
     * The fixed OFFLINE state has no backing field, so Gson neither reads nor writes it.
     */
    override val state: State
        get() = State.OFFLINE

}
