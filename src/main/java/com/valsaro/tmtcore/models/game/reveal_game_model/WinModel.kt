/*
 * Carries the single animation asset shown on a win, read from the JSON key animation and null
 * when absent.
 */
package com.valsaro.tmtcore.models.game.reveal_game_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.asset.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class WinModel(
        @SerializedName(value = "animation") val animationAsset: Asset? = null
) : Parcelable
