/*
 * Wallet widget state: the deal list the row renders, in list order.
 */
package com.garnolia.discover.reusable.wallet

import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletDealsLocalData

data class DiscoverWalletWidgetState(val dealsData: List<WalletDealsLocalData>)
