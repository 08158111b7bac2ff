/*
 * Holds the wallet payload read from the JSON "data" field as a WalletInfo, which defaults to
 * null, and can be passed as a Parcelable.
 */
package com.valsaro.feature.wallet.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import com.valsaro.core.model.models.wallet.WalletInfo

import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletResponse(
	@SerializedName("data")
	val data: WalletInfo? = null
) : BFFBaseResponseData(), Parcelable
