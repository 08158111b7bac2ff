/*
 * Holds a reveal response whose JSON "data" field maps to the nullable revealInfo property,
 * extends BFFBaseResponseData and is parcelable.
 */
package com.meldalio.tworld.feature.gamesinterface.models.reveal

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import kotlinx.parcelize.Parcelize

@Parcelize
data class RevealResponse(
    @SerializedName("data")
    val revealInfo: RevealInfo?
) : BFFBaseResponseData(), Parcelable
