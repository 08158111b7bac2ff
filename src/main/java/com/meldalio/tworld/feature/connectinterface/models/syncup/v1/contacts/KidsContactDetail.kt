/*
 * Holds one contact's details as a mutable record that can be passed between Android components as
 * a Parcelable and serialized by Gson, with four helpers that test its permission level.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

import android.graphics.Bitmap
import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor properties, so every
 * parameter here, including the Bitmap, is written into the parcel.
 */
@Parcelize
data class KidsContactDetail(
    @Expose var id: String,
    @Expose var name: String,
    @Expose var countryCode: String,
    @Expose var phoneNumber: String?,
    @Expose var avatarUrl: String?,
    @Expose var imageBitmap: Bitmap?,
    @Expose var permissionLevel: ContactLevel?,
    @Expose var assignedChildren: List<AssignedChild> = listOf(),
    @Expose var isEmergencyContact: Boolean = false,
    @Expose var hasAnUnclaimedInvite: Boolean = false,
    @Expose var kidId: String? = null,
    @Expose var localPath: String? = null,
    @Expose var isSuccess: Boolean? = null,
    @Expose var isCheckBoxSelected: Boolean = false,
    @Expose var isContactShared: Boolean = false,
    @Expose val accessInvites: AccessInvites?
) : Parcelable {
    /**
     * Each role check uses plain equality on the nullable level, so a null permission level makes
     * all four checks return false.
     */
    fun isAdminContact(): Boolean {
        return permissionLevel == ContactLevel.ADMIN
    }

    fun isKid(): Boolean {
        return permissionLevel == ContactLevel.KID
    }

    fun isGuardianContact(): Boolean {
        return permissionLevel == ContactLevel.GUARDIAN
    }

    fun isBasicContact(): Boolean {
        return permissionLevel == ContactLevel.BASIC
    }
}
