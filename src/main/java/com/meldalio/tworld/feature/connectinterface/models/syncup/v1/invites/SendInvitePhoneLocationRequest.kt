/*
 * Phone-location invite request that adds a redeemer name, redemption patterns and an optional
 * expiry string to the shared request fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.Product

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SendInvitePhoneLocationRequest(
    @Transient
    override val product: Product = Product.PHONE_LOCATION,
    override val accessRole: String,
    val potentialRedeemerName: String?,
    override val entities: List<Entity>,
    val redemptionPatterns: List<RedemptionPattern>,
    val accessInviteExpirationDateTime: String?
): PostInviteRequest(), Parcelable
