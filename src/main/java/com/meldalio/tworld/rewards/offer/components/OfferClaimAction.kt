/*
 * Handles a claim when the incentive id is not null by tracking the primary action title. It then
 * either opens an external destination for "PRIZE" rewards or redeems the offer by id.
 */
package com.meldalio.tworld.rewards.offer.components

import android.content.Context
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

// Lambda extracted from: RedemptionOfferScreen
internal class OfferClaimAction(
    private val viewModel: RedemptionViewModel,
    private val incentiveId: String?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // A null id makes the tap do nothing at all, including no tracking.
        incentiveId?.let { id ->
            viewModel.trackOfferAction(viewModel.getPrimaryActionTitle())
            if (viewModel.getRewardType() == "PRIZE") {
                viewModel.navigateToExternal(context)
            } else {
                viewModel.redeemOffer(context, id)
            }
        }
    }
}
