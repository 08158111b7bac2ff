/*
 * Wraps asset data with a type string and an optional thumbnail that is itself an Asset, so
 * thumbnails can nest.
 */
package com.valsaro.core.model.common.asset

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Asset(
    @SerializedName("asset_data")
    val assetData: AssetData = AssetData(),
    @SerializedName("type")
    val type: String = "",
    @SerializedName("thumbnail")
    val thumbnail: Asset? = null
) : Parcelable
