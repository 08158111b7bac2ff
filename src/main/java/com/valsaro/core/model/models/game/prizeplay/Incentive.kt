/*
 * Names an incentive by id, name and reward key, mapped from snake_case JSON keys through
 * SerializedName.
 */
package com.valsaro.core.model.models.game.prizeplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Incentive(
    @SerializedName("incentive_id") val incentiveId: String? = "",
    @SerializedName("incentive_name") val incentiveName: String? = "",
    @SerializedName("reward_key") val rewardKey: String? = ""
) : Parcelable
