/*
 * Redemption screen for code offers, built on the base flip card. After the activity is created it
 * hides the steps, shows the expiration date and attaches a button handler. The handler reports a
 * tracking event and then picks one action: it opens the drawer when the button label equals the
 * go-to-my-stuff string, offers a call when redemptionContent is a number, or opens that content
 * as a URI. The back button is shown while resumed and hidden after stop.
 */
package com.valsaro.tuesdays.fragments.mystuff.redeem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.utils.StringUtils;

/**
 * @ingroup Redeem
 *
 * 	Redeem screen for offers redeemed with a code; reports its events to the tracking system.
 */
public class FragmentRewardRedeemed extends FragmentRedeemBase{
	@Override
	protected void init() {
		// super.init runs first so the base flip handlers are in place before the tracking screen
		// is set.
		super.init();
		TrackingSystem_.getInstance_(getContext()).setScreen("OfferRedemptionWithCode");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setExpirationDate reads offer, so offer must already be set here.
		setRedemptionOffer();
		setExpirationDate();
		button.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
			@Override
			public void onClicked() {
				// Until a CMS load sets redemptionContent, a click does nothing, not even
				// tracking.
				if(redemptionContent != null){
					//after Click on link we should report it
					final String gotToMyStuffText = getString(R.string.cms_got_it_button_got_to_my_stuff);

					TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferRedemptionWithCode", "SubmitActionButtonClick",
							"App_OfferRedemptionWithCode_OfferId_SubmitActionButtonClick", "OfferId", getItemContentKey());

					// The label comes from the CMS zone heading set in loadCms, so the drawer
					// opens only when that heading matches the string resource.
					if(button.getSingleButtonLabel().equals(gotToMyStuffText)){
						changeFragment().change(Drawer_.builder().expandOnStart(true).build(),true,true);

					}else if (StringUtils.isNumber(redemptionContent))
						getMainActivity().showCallDialog(redemptionContent, redemptionContent);
					else {
						// When no app can handle the URI, the exception is caught and the click
						// has no effect.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redemptionContent)));
						} catch (ActivityNotFoundException e) {
							// No app can open this content.
						}
					}


				}
			}
		});
	}

	/**
	 * Flips the card and reports the details click to the tracking system.
	 */
	@Override
	public void moreInfoClicked() {
		super.moreInfoClicked();
		TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferRedemptionWithCode", "OfferDetailsClick",
				"App_OfferRedemptionWithCode_OfferId_OfferDetailsClick", "OfferId", getItemContentKey());
	}

	@Override
	public void onResume() {
		super.onResume();
		setIsBackButtonVisible(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		// This runs after super.onStop has cleared cmsLoaded, so the back button hides and the
		// content reloads on the next resume.
		setIsBackButtonVisible(false);
	}
}
