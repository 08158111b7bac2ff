/*
 * Parcelable prize-play result whose fields Gson fills from JSON through their serialized names.
 * It carries an optional incentive, optional cataboom and spinner details from GamePlayInfo, and a
 * required winner flag.
 */
package com.meldalio.tworld.feature.gamesinterface.models.game.prizeplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.gamesinterface.models.gameplay.GamePlayInfo
import com.valsaro.core.model.models.game.prizeplay.Incentive
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrizePlayBaseModel(
    @SerializedName("incentive")
    val incentive: Incentive?,
    @SerializedName("cataboom")
    val cataboom: GamePlayInfo.Cataboom?,
    @SerializedName("is_winner")
    val isWinner: Boolean,
    @SerializedName("spinner")
    val spinnerModel: GamePlayInfo.Spinner?
) : Parcelable
