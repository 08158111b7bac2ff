/*
 * Sends a reveal request for one incentive ID to the BFF client and logs the response.
 */
package com.garnolia.discover.ui

import timber.log.Timber

suspend fun HomeScreenViewModel.revealOffer(incentiveId: String) {
    val requestMap = mapOf(
        "id" to incentiveId,
        "action" to "reveal",
    )
    val response = discoverBFFApiClient.revealOffer(requestMap)
    Timber.d("Reveal Offer Result Status:  %s", response)
}
