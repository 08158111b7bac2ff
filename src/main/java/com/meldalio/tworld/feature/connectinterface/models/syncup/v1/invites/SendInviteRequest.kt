/*
 * Defines the kids-watch invite request and a Gson factory that reads and writes the "product"
 * JSON field to choose among three PostInviteRequest subtypes. The labels "TRACKER", "KIDSWATCH"
 * and "PHONE_LOCATION" select the matching request class on reading and are written back on
 * serialization.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import com.meldalio.tworld.feature.connectinterface.models.syncup.Product

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SendInviteRequest(
    @Transient
    override val product: Product = Product.KIDSWATCH,
    override val accessRole: String,
    override val entities: List<Entity>,
    val redemptionPatterns: List<RedemptionPattern>
) : PostInviteRequest()

// Picks the PostInviteRequest subtype from the "product" field.
val SEND_INVITE_FACTORY: RuntimeTypeAdapterFactory<PostInviteRequest> =
    RuntimeTypeAdapterFactory.of(PostInviteRequest::class.java, "product")
        .registerSubtype(SendTrackerInviteRequest::class.java, "TRACKER")
        .registerSubtype(
            SendInviteRequest::class.java,
            "KIDSWATCH"
        )
        .registerSubtype(
            SendInvitePhoneLocationRequest::class.java,
            "PHONE_LOCATION"
        )
