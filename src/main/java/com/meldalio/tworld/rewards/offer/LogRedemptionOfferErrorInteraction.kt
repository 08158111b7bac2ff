package com.meldalio.tworld.rewards.offer

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Logs redemption offer error interaction
 * events to analytics.
 *
 * @param type Offer type
 * @param incentiveName Name of incentive
 * @param ruleName Name of rule
 * @param partner Partner name
 * @param status Offer status
 * @param error Error message or code
 */
fun RedemptionViewModel.logRedemptionOfferErrorInteraction(
    type: String,
    incentiveName: String,
    ruleName: String,
    partner: String,
    status: String,
    error: String
) {
    viewModelScope.launch {
        // Runs in viewModelScope, so the event is dropped once the view model is cleared. Only
        // type and status are lowercased; the other values are sent exactly as passed.
        analyticManager.logImpression(
            info = BaseImpressionInfo(
                "deal_detail"
            ),
            extraInfo = mapOf(
                "type" to type.lowercase(Locale.getDefault()),
                "incentive_name" to incentiveName,
                "rule_name" to ruleName,
                "partner_name" to partner,
                "status" to status.lowercase(Locale.getDefault()),
                "error" to error,
                "element" to "error_retry_button",
                "descriptor" to "button"
            ),
        )
    }
}
