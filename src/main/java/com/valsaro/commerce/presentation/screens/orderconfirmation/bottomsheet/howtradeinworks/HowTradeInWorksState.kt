/*
 * Screen state holding the selected store, if there is one, and whether a shimmer placeholder
 * shows.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks

import com.valsaro.commerce.domain.model.storepickup.StoreData

data class HowTradeInWorksState(
    val storeData: StoreData?,
    val isShimmer: Boolean
)
