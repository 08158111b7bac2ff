/*
 * Wraps the wheel Asset from the JSON key wheel, which stays null when that key is absent.
 */
package com.valsaro.core.model.models.game.prizeplay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerModel(
    @SerializedName("wheel") val wheelModel: Asset? = null
) : Parcelable
