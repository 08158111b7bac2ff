/*
 * Holds a user profile read from JSON by Gson, binding each property to a snake_case key through
 * @SerializedName. Parcelize makes it Parcelable, so the whole object can be passed in a Bundle or
 * Intent.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null. Only favorites is read-only once built.
 */
@Parcelize
data class Profile(
        @SerializedName("participant_key") var participantKey: String? = null,
        @SerializedName("complete") var complete: Boolean? = null,
        @SerializedName("msisdn") var msisdn: String? = null,
        @SerializedName("first_name") var firstName: String? = null,
        @SerializedName("last_name") var lastName: String? = null,
        @SerializedName("birthday") var birthday: Birthday? = null,
        @SerializedName("tuesday_opens") var tuesdayOpens: Int? = null,
        @SerializedName("saved_deals") var savedDeals: Int? = null,
        @SerializedName("thanked_since") var thankedSince: String? = null,
        @SerializedName("thanked_for") var thankedFor: String? = null,
        @SerializedName("avatar") var avatar: Avatar? = null,
        @SerializedName("has_favorites") var hasFavorites: Boolean? = null,
        @SerializedName("favorites") val favorites: FavoritesResponse? = null
) : Parcelable
