/*
 * Response whose "data" key maps directly to WalletInfo, extending BFFBaseResponseData; @Parcelize
 * generates parceling for the constructor property.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import com.valsaro.core.model.models.wallet.WalletInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletResponse(
    @SerializedName("data") val data: WalletInfo? =null
):BFFBaseResponseData()
