/*
 * Mutable timeline record that adds location readings and an optional device activity to the
 * BaseTimeline fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.timeline

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * The overrides use var, which BaseTimeline's abstract vals allow. The generated equals, hashCode
 * and copy cover all nine constructor properties, including both lists' contents.
 */
@Parcelize
data class Timeline(override var id: String,
                    override var userId: String,
                    override var thingId: String,
                    override var contentId: String,
                    override var name: String?,
                    override var startDateTime: Date,
                    override var endDateTime: Date,
                    val locations:List<LocationSensor>,
                    val petActivity:DeviceActivity?
) : BaseTimeline(), Parcelable
