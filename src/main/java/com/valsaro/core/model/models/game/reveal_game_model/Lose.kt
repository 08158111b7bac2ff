/*
 * Holds the content shown when a reveal game is lost: background and body assets, title and
 * description text, and a call-to-action button.
 */
package com.valsaro.core.model.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so callers must handle any missing part.
 */
@Parcelize
data class Lose(
    @SerializedName("background_asset")
    val backgroundAsset: Asset? = null,

    @SerializedName("body_asset")
    val bodyAsset: Asset? = null,

    @SerializedName("description")
    val description: Text? = null,

    @SerializedName("title")
    val title: Text? = null,

    @SerializedName("cta")
    val cta: CTAButton? = null
): Parcelable
