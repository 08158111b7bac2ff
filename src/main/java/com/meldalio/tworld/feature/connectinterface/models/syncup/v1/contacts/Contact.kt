/*
 * Contact record that @Parcelize makes Parcelable so it can travel inside Android Bundles or
 * Intents. Every field is nullable except emergency, so readers must handle missing values.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Contact(
    val id: String?,
    val msisdn: String?,
    val countryCode: String?,
    val firstName: String?,
    val lastName: String?,
    val type: Type?,
    val emergency: Boolean,
    val iconUrl: String?,
    val email: String?,
    val accessInvites: MutableList<AccessInvites>?,
    val things: HashMap<String, String>?,
    val entityDisplayNames: HashMap<String, String>?) : Parcelable {
    /**
     * COADMIN has no ContactLevel counterpart, so toContactType never produces it.
     */
    enum class Type {
        ADMIN, GUARDIAN, BASIC, COADMIN
    }
}
