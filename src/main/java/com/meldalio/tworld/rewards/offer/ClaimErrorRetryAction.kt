/*
 * Retry callback for a failed claim: invoking it claims the same incentive again with the same
 * choice flag, then logs the error interaction.
 */
package com.meldalio.tworld.rewards.offer

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse

internal class ClaimErrorRetryAction(
    private val model: RedemptionViewModel,
    private val incentiveId: String,
    private val isOfferChoice: Boolean,
    private val error: ErrorResponse?
) : () -> Unit {
    override fun invoke() {
        model.claimOffer(incentiveId, isOfferChoice)
        model.logErrorInteraction(error?.code)
    }
}
