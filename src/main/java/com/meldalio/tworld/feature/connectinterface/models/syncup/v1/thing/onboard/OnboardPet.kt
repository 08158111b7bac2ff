/*
 * Carries a pet's profile for onboarding as an OnBoardThing, which Gson can turn into JSON and
 * Android can pass between components as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.SimpleDateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.Gender
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.DeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Pet
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

import java.math.BigDecimal
import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Only name, petType and gender must be given, and the rest default to null. Because thingType is
 * marked transient, Gson's default settings skip it, and birthdate is read and written through
 * SimpleDateAdapter.
 */
@Parcelize
data class OnboardPet(
    override val name: String,
    override val notes: String? = null,
    @Transient override val thingType: Thing.Type = Thing.Type.PET,
    override val deviceLinkOperation: DeviceLinkOperation? = null,
    val petType: Pet.Type,
    val breed: String? = null,
    val breedId: String? = null,
    @JsonAdapter(SimpleDateAdapter::class) val birthdate: Date? = null,
    val gender: Gender,
    val identifyingMarks: String? = null,
    val weight: BigDecimal? = null,

    val goals: EditablePetGoals? = null,
    val activityNotification: PetActivityNotification? = null
) : OnBoardThing(), Parcelable
