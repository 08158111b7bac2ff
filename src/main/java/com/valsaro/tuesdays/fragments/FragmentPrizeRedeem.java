/*
 * Shows the offer details screen for a prize notification, reusing the base offer details
 * fragment. Setup records the screen, reads the serializable "offer" argument and fills the redeem
 * button and card. A redeem tap sends tracking events, then runs the base redeem check with the
 * PRIZE page type. The left and right buttons do nothing, and onKey returns false.
 */
package com.valsaro.tuesdays.fragments;

import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentBaseOfferDetails;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_offer_details)
public class FragmentPrizeRedeem extends FragmentBaseOfferDetails {

    /**
     * Initialises the view with the offer passed in the arguments
     */
    @AfterViews
    protected void initView() {
        TrackingSystem_.getInstance_(getContext()).setScreen("PrizeNotification");
        // Without arguments, offer keeps whatever value it already has from the base class.
        if (getArguments() != null)
            offer = (MyStuffItem) getArguments().getSerializable("offer");

        setRedeemButtonContent();
        setCardView(offer);
    }

    @Override
    public void leftButtonClicked() {

    }

    @Override
    public void rightButtonClicked() {

    }

    @Override
    public void redeemButtonClicked() {
        // Both tracking reports are sent before canUserRedeem, so they happen whether or not the
        // redeem is allowed.
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeNotification",
            "\tRedeemButtonClick", "App_PrizeNotification_PrizeId_RedeemButtonClick", "PrizeId", getItemContentKey());

        TrackingSystem_.getInstance_(getContext()).reportKochavaEvent("Redemption");

        canUserRedeem(PageType.PRIZE);
    }

    @Override
    public void moreInfoClicked() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeNotification",
            "PrizeDetailsClick", "App_PrizeNotification_PrizeId_PrizeDetailsClick", "PrizeId", getItemContentKey());
    }

    @Override
    public void onCreate() {
        // Runs the same setup as the AfterViews hook, so each call sets the tracked screen again
        // and rebuilds the button and card.
        initView();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so the default handling still
        // happens.
        return false;
    }
}
