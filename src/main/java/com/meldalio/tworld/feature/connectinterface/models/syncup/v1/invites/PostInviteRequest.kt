/*
 * Sealed Parcelable base for invite-posting requests, so every subclass must supply a product, an
 * access role and an entity list.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.Product

sealed class PostInviteRequest : Parcelable {
    abstract val product: Product

    abstract val accessRole: String

    abstract val entities: List<Entity>
}
