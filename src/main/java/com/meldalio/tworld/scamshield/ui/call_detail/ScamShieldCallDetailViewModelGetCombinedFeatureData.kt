/*
 * Marks the view model premium when the customer's subscription type is exactly "PREMIUM"; any
 * non-success response applies combinedFeatureErrorUpdate instead.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun ScamShieldCallDetailViewModel.getCombinedFeatureData() {
    when (val response = scamShieldRepository.getCombinedFeatureData()) {
        is NetworkResult.Success -> {
            // When data or customerDetails is null, the premium flag is left untouched and no
            // error is shown.
            response.response.data?.customerDetails?.let {
                val subType = it.subscriptionType == "PREMIUM"
                setIsPremium(subType)
            }
        }

        else -> updateState(combinedFeatureErrorUpdate)
    }
}
