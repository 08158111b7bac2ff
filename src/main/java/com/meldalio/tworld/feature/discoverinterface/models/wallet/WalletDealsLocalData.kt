/*
 * Holds one wallet deal with non-null fields; dealType takes a DiscoverWalletDealType constant and
 * defaults to an ordinary deal.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

data class WalletDealsLocalData(
    val dealType: String = DiscoverWalletDealType.TYPE_DEAL, // Todo: can be replaced with boolean isFindMoreDeal
    val title: String = "",
    val imageUrl: String = "",
    val timeLeftToRedeemText: String = "",
    val showClock: Boolean = false,
    val incentiveId: String = "",
    val incentiveName: String = "",
)
