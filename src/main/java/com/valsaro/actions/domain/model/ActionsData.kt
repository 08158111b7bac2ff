/*
 * Wraps the list of Action entries with a session number and a web view URL, parsed from JSON by
 * Gson and parcelable.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionsData(
    val actions: List<Action> = emptyList(),
    @SerializedName("session_number")
    val sessionNumber: String,
    @SerializedName("web_view_url")
    val webViewUrl: String
) : Parcelable
