/*
 * Carries the input for redeeming an invitation, made Parcelable to travel between Android
 * components.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only redemptionType must be set; msisdn, countryCode and accessCode may each be null.
 */
@Parcelize
data class InvitationRedemptionRequest(
        val redemptionType:RedemptionType,
        val msisdn:String?,
        val countryCode:String?,
        val accessCode:String?
):Parcelable
