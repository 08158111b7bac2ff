/*
 * Groups a prize play result read from JSON: an Incentive, a Cataboom, a winner flag and a
 * SpinnerModel.
 */
package com.valsaro.core.model.models.game.prizeplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All parameters have defaults, so Kotlin adds a no-arg constructor and Gson keeps the defaults
 * for absent keys: a missing is_winner stays false.
 */
@Parcelize
data class PrizePlayBaseModel(
    @SerializedName("incentive") val incentive: Incentive? = null,
    @SerializedName("cataboom") val cataboom: Cataboom? = null,
    @SerializedName("is_winner") val isWinner: Boolean = false,
    @SerializedName("spinner") val spinnerModel: SpinnerModel? = null
) : Parcelable
