/*
 * Describes what a losing reveal shows: background and body assets, title and description text,
 * and one call-to-action button, read from snake_case JSON keys.
 */
package com.valsaro.tmtcore.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.button.CTAButton
import com.valsaro.tmtcore.common.text.Text
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a JSON key that is missing leaves that part absent.
 */
@Parcelize
data class Lose(
        @SerializedName(value = "background_asset") val backgroundAsset: Asset? = null,
        @SerializedName(value = "body_asset") val bodyAsset: Asset? = null,
        @SerializedName(value = "description") val description: Text? = null,
        @SerializedName(value = "title") val title: Text? = null,
        @SerializedName(value = "cta") val cta: CTAButton? = null
) : Parcelable
