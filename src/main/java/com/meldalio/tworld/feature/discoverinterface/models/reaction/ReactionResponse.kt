/*
 * Wraps the core reaction model, read from the JSON key "data", in a subclass of the shared base
 * response.
 */
package com.meldalio.tworld.feature.discoverinterface.models.reaction

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import com.valsaro.core.model.models.action.ReactionResponse as CReactionResponse
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ReactionResponse(
@SerializedName("data") val reactionInfo:  CReactionResponse? = null
) : BFFBaseResponseData(), Parcelable
