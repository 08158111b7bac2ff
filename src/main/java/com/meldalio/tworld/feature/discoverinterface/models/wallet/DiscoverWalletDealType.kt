/*
 * String tags that tell an ordinary deal apart from a find-more-deals entry.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

object DiscoverWalletDealType {
    const val TYPE_DEAL = "type_deal"
    const val TYPE_FIND_MORE_DEALS = "type_find_more_deals"
}
