package com.valsaro.tuesdays.fragments.mystuff.redeem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.utils.StringUtils;

/**
 * @ingroup Redeem
 *
 * Redeem screen for prizes redeemed another way. The button opens My Stuff, offers a call for a number,
 * or opens the redemption content as a link.
 */
public class FragmentRedeemWithOther extends FragmentRedeemBase{

	protected void initFragment() {
		TrackingSystem_.getInstance_(getContext()).setScreen("PrizeRedemptionAffidavit");
		setExpirationDate();
		button.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
			@Override
			public void onClicked() {


				// The button label decides the action: the go-to-My-Stuff label opens the drawer
				// expanded, a number opens a call dialog, and any other content is opened as a
				// URI.
				final String gotToMyStuffText = getString(R.string.cms_got_it_button_got_to_my_stuff);

				if(button.getSingleButtonLabel().equals(gotToMyStuffText)){
					changeFragment().change(Drawer_.builder().expandOnStart(true).build(),true,true);

				}else if (redemptionContent == null)
					return;
				else if (StringUtils.isNumber(redemptionContent))
					getMainActivity().showCallDialog(redemptionContent, redemptionContent);
				else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redemptionContent)));
					} catch (ActivityNotFoundException e) {
						// No app can open this content.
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
		// The event is reported on every click, even when no flip starts.
		super.moreInfoClicked();
		TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeRedemptionAffidavit", "PrizeDetailsClick",
				"App_PrizeRedemptionAffidavit_PrizeId_PrizeDetailsClick", "PrizeId", getItemContentKey());
	}
}
