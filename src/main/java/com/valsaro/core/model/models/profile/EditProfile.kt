/*
 * Carries a profile edit: first and last name, birthday, avatar list and a completion flag, mapped
 * from snake_case JSON keys by Gson and parcelable.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is a nullable val defaulting to null, so a key missing from the JSON leaves that
 * field null.
 */
@Parcelize
data class EditProfile(
    @SerializedName("complete")
    val complete: Boolean? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("birthday")
    val birthday: Birthday? = null,
    @SerializedName("avatars")
    val avatars: List<Avatar>? = null
) : Parcelable
