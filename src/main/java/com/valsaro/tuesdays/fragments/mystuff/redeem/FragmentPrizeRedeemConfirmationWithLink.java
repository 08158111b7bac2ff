package com.valsaro.tuesdays.fragments.mystuff.redeem;

import android.os.Bundle;

import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

/**
 * @ingroup Redeem
 *
 * Redeem screen for prizes redeemed through a link. The redeem button is hidden and the expiration date is shown.
 */
public class FragmentPrizeRedeemConfirmationWithLink extends FragmentRedeemBase {
	/**
	 * Runs the base setup, then sets the tracking screen name for this screen.
	 */
	@Override
	protected void init() {
		super.init();
		TrackingSystem_.getInstance_(getContext()).setScreen("PrizeRedemptionLink");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the view exists, so the button can be hidden and the expiry text set.
		setRedemptionWithLink();
		setExpirationDate();
	}

	/**
	 * Flips the card and reports the details click to the tracking system.
	 */
	@Override
	public void moreInfoClicked() {
		// The event is reported on every click, even when the base class skips the flip because
		// one is already running.
		super.moreInfoClicked();
		TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeRedemptionLink", "PrizeDetailsClick",
				"App_PrizeRedemptionLink_PrizeId_PrizeDetailsClick", "PrizeId", getItemContentKey());
	}
}
