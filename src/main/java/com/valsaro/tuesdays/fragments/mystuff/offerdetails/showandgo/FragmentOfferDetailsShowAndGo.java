/*
 * Shows one offer's detail card with redeem and gift actions, and records a tracking event before
 * each action. A new fragment gets its offer through the argument bundle. At creation the offer is
 * read back into the inherited offer field, and on resume the buttons and card are set from it.
 * Taps on either redeem button reach one handler, which reports two events and then hands off to
 * canUserRedeem.
 */
package com.valsaro.tuesdays.fragments.mystuff.offerdetails.showandgo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentBaseOfferDetails;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public class FragmentOfferDetailsShowAndGo extends FragmentBaseOfferDetails {

    /*
     * Factory method to inject shit into a new instance correctly :)
     */
    public static FragmentOfferDetailsShowAndGo getInstance(MyStuffItem offer) {
        // The instance is built as the underscore subclass, so its argument injection and
        // main-thread wrappers apply to every fragment made here.
        FragmentOfferDetailsShowAndGo fragment = new FragmentOfferDetailsShowAndGo_();
        Bundle arguments = new Bundle();
        arguments.putSerializable("offer", offer);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate() {
        // Without arguments, offer keeps its current value, and onResume skips initView while it
        // is null.
        if(getArguments() != null){
            offer = (MyStuffItem) getArguments().getSerializable("offer");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(offer != null) {
            initView();
        }
    }

    @Override
    public void leftButtonClicked() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("OfferNotification", "GiftItButtonClick", "App_OfferNotification_OfferId_GiftItButtonClick","OfferId",offer.getContentKey());
        canUserGift();
    }

    @Override
    public void rightButtonClicked() {
        onRedeemClick();
    }

    @Override
    public void redeemButtonClicked() {
        onRedeemClick();
    }

    @Override
    public void moreInfoClicked() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("OfferNotification", "OfferDetailsClick",
                        "App_OfferNotification_OfferId_OfferDetailsClick", "OfferId", getItemContentKey());
    }

    protected void initView() {
        // A null offer falls into the else branch and gets the two-button layout; only a known
        // non-giftable offer gets the single redeem button.
        if(offer != null && !offer.getIsGiftable())
            setRedeemButtonContent();
        else
            setDoubleButtonContent(2131362056,2131362055,2131362503,2131362505); // layout styling for showandgo
        setCardView(offer);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unhandled, so it passes on to other handlers.
        return false;
    }

    private void onRedeemClick(){
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("OfferNotification", "\tRedeemButtonClick", "App_OfferNotification_OfferId_RedeemButtonClick", "OfferId", offer.getContentKey());
        TrackingSystem_.getInstance_(getContext()).reportKochavaEvent("Redemption");
        // Both tracking calls run before canUserRedeem, so the events are reported whatever that
        // call then decides.
        canUserRedeem(FragmentBaseOfferDetails.PageType.SHOWANDGO);
    }
}
