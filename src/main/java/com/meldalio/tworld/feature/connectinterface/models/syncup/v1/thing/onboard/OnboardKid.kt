/*
 * Describes a kid to be onboarded as a thing. It is a Gson-serializable, Parcelable value that
 * fills the name, notes, type and link-operation members of OnBoardThing, and adds kid profile,
 * watch type, location-rate and accepted-terms data.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.SimpleDateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AcceptedTerms
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

import kotlinx.android.parcel.Parcelize

import java.util.Date

/**
 * Only name, watchType and coppa must be passed, and coppa may be null. Gson skips the transient
 * thingType both when writing and reading JSON. birthdate is converted by SimpleDateAdapter rather
 * than Gson's default date handling.
 */
@Parcelize
data class OnboardKid(
    override val name: String,
    override val notes: String? = null,
    @Transient override val thingType: Thing.Type = Thing.Type.WATCH,
    override val deviceLinkOperation: DeviceLinkOperation? = null,

    @JsonAdapter(SimpleDateAdapter::class)
    val birthdate: Date? = null,

    val gender: String? = null,
    val relation: String? = null,
    val watchType: Kid.Type,

    val locationRateProfile: Kid.LocationRateProfile? = null,
    val locationRateProfileInSeconds: Long? = null,
    val locationRateType: Kid.LocationRateType? = null,
    val coppa: AcceptedTerms?
) : OnBoardThing(), Parcelable
