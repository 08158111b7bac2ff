/*
 * Tracker invite request that adds an optional redeemer name, an expiry time, a device type and a
 * TrackerCoppa value to the shared invite fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

import kotlinx.android.parcel.Parcelize

/**
 * The factory serializes this class under the "TRACKER" label; its expiry stays a raw String, with
 * no date adapter.
 */
@Parcelize
data class SendTrackerInviteRequest(
    @Transient
    override val product: Product = Product.TRACKER,
    override val accessRole: String,
    val potentialRedeemerName: String?,
    override val entities: List<Entity>,
    val redemptionPatterns: List<RedemptionPattern>,
    val accessInviteExpirationDateTime: String?,
    val deviceType: Thing.Type?,
    val trackerCoppa: TrackerCoppa?
) : PostInviteRequest()
