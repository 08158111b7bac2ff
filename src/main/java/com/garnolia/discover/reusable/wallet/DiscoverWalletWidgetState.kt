package com.garnolia.discover.reusable.wallet

/**
 * Deals are held as untyped elements, so readers must cast them.
 */
data class DiscoverWalletWidgetState(val dealsData: List<Any>)
