/*
 * Parcelable pairing of a RedemptionType with optional msisdn, countryCode and accessCode values,
 * where accessCode defaults to null when omitted.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RedemptionPattern(
    val redemptionType: RedemptionType,
    val msisdn: String?,
    val countryCode: String?,
    val accessCode: String? = null

): Parcelable
