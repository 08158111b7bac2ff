/*
 * Holds onboarding-creation fields and is Parcelable via @Parcelize; thingType and watchType
 * default to WATCH and CHILD, but relation, birthdate and coppa lack defaults, so omitting the
 * types needs named arguments.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AcceptedTerms

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateOnboardingRequest(
    val name: String,
    val notes: String?,
    val thingType: String = "WATCH",
    val watchType: String = "CHILD",
    val relation: String?,
    val birthdate: Date?,
    val coppa: AcceptedTerms?
) : Parcelable
