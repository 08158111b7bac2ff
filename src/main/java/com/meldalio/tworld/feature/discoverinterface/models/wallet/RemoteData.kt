/*
 * Maps a core wallet deal to the local model, turning null values into empty strings or false.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.valsaro.core.model.models.wallet.DealsItem

fun DealsItem.toLocalDealData():WalletDealsLocalData{
   // dealType is not passed, so it keeps its TYPE_DEAL default.
   return WalletDealsLocalData(
        title = title.orEmpty(),
        imageUrl = assetData?.url.orEmpty(),
        timeLeftToRedeemText = message.orEmpty(),
        showClock = showClock ?: false,
        incentiveId = incentiveId.orEmpty(),
        incentiveName = incentiveName.orEmpty()
    )
}
