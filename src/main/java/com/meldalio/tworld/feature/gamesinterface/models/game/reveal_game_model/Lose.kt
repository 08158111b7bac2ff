/*
 * Holds what the lose outcome shows: a background and a body asset, a title, a description and one
 * call-to-action button, all optional and read by Gson from snake_case keys.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

@Parcelize
data class Lose(
    @SerializedName("background_asset") val backgroundAsset: Asset?,
    @SerializedName("body_asset") val bodyAsset: Asset?,
    @SerializedName("description") val description: Text?,
    @SerializedName("title") val title: Text?,
    @SerializedName("cta") val cta: CTAButton?
) : Parcelable
