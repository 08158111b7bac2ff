/*
 * Describes a push-notification registration made of a platform tag defaulting to ANDROID, a
 * token, an optional version and a modified time that Gson handles through MillisecondDateAdapter.
 * Hand-written equals and hashCode make two registrations with the same platform and token equal
 * even when their version or time differ, so hashed sets keep just one of them.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.MillisecondDateAdapter
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class PushNotificationToken(
        val platform: String = "ANDROID",
        val token: String,
        val version: String?,
        @JsonAdapter(MillisecondDateAdapter::class)
        val modifiedDateTime: Date
) : Parcelable {
    // Equality and hash only consider platform and token.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes makes null and every other type unequal before the cast below.
        if (other == null || this::class.java != other::class.java) {
            return false
        }

        other as PushNotificationToken

        if (platform != other.platform) {
            return false
        }

        if (token != other.token) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = platform.hashCode()
        // The 31-multiplier mix uses only the fields that equals compares, so equal registrations
        // always get equal hash codes.
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushNotificationToken(platform=$platform, token=$token, version=$version, modifiedDateTime=$modifiedDateTime)"
    }
}
