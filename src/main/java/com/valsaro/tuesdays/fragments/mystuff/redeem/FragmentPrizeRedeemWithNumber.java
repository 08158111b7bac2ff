package com.valsaro.tuesdays.fragments.mystuff.redeem;

import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

/**
 * @ingroup Redeem
 *
 * Redeem screen for prizes redeemed by phone.
 */
public class FragmentPrizeRedeemWithNumber extends FragmentRedeemBase {
	private String stringPhoneNumber = "18005550100";

	/**
	 * Flips the card and reports the details click to the tracking system.
	 */
	@Override
	public void moreInfoClicked() {
		// The event is reported on every click, even when the base class skips the flip during a
		// running animation.
		super.moreInfoClicked();
		TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeRedemptionPhone", "PrizeDetailsClick",
				"App_PrizeRedemptionPhone_PrizeId_PrizeDetailsClick", "PrizeId", getItemContentKey());
	}
}
