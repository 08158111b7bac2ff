/*
 * Holds an OAuth token response that Gson maps from JSON and that Android can pass along as a
 * Parcelable. It also works out from the issue time and lifetime whether the token should be
 * treated as expired.
 */
package com.valsaro.core.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.exceptions.NetworkException
import java.time.Instant
import kotlinx.parcelize.Parcelize
import timber.log.Timber

@Parcelize
data class OauthToken(
    @SerializedName("access_token") val access_token: String? = null,
    @SerializedName("expires_in") val expires_in: Int = 0,
    @SerializedName("refresh_token") val refresh_token: String? = null,
    @SerializedName("token_type") val token_type: String? = null,
    @SerializedName("issued") val issued: String? = null,
    @SerializedName("user_id") val user_id: String? = null,
    @SerializedName("participant_key") val participant_key: String? = null,
    @SerializedName("is_eligible") val is_eligible: Boolean = false,
    @SerializedName("carrier") val carrier: String? = null,
    @SerializedName("group") val group: String? = null,
    @SerializedName("must_accept_terms") val must_accept_terms: Boolean = false
) : Parcelable {
    val isExpired: Boolean
        get() {
            try {
                issued?.let {
                    if (it.isNotEmpty()) {
                        // treat the token as expired 3 minutes before its actual expiration
                        val expiresEpochMillis =
                            Instant.parse(it).plusSeconds((expires_in - (60 * 3)).toLong())
                                .toEpochMilli()
                        // The cutoff is issued plus expires_in minus 180 seconds. For example,
                        // expires_in 3600 gives a cutoff 3420 seconds after issued, while
                        // expires_in below 180 puts the cutoff before issuance.
                        return Instant.now().toEpochMilli() > expiresEpochMillis
                    }
                }
            } catch (e: Exception) {
                Timber.e(NetworkException(customMessage = e.message).toException())
            }

            // Reached when issued is null, empty or rejected by Instant.parse, so a token without
            // a valid issue time always counts as expired.
            return true
        }
}
