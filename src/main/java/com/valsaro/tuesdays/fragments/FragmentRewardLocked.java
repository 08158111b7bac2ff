/*
 * Shows the details of one offer in its pending or gifted state and sends its gift, redeem,
 * more-info and back actions to the base offer-details logic, reporting them to tracking.
 * getInstance stores the offer in the arguments under "offer". onViewCreated reads it back and
 * works out isPending before handing over to the base class. The main button is dimmed and made
 * unclickable when the promotion is not on its day and the user is not signed in.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.offerdetails.FragmentBaseOfferDetails;
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_reward_locked)
public class FragmentRewardLocked extends FragmentBaseOfferDetails implements View.OnKeyListener {

    private boolean isPending = false;

    /**
     * Builds the AndroidAnnotations-generated subclass; the offer travels as a Serializable
     * argument, which onViewCreated reads back under the same key.
     */
    public static FragmentRewardLocked getInstance(MyStuffItem offer){
        FragmentRewardLocked myReward = new FragmentRewardLocked_();
        Bundle bundle = new Bundle();
        bundle.putSerializable("offer", offer);
        myReward.setArguments(bundle);
        return myReward;
    }

    @Override
    public void leftButtonClicked() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferNotificationPendingState", "GiftItButtonClick", "App_OfferNotificationPendingState_OfferId_GiftItButtonClick", "OfferId", offer.getContentKey());
        canUserGift();
    }

    @Override
    public void rightButtonClicked() {
        redeemCard();
    }

    @Override
    public void redeemButtonClicked() {
        // The label decides the action: when it reads the to-be-delivered prize text the offer is
        // redeemed, otherwise the tap is tracked as a gifted-prize click and opens the drawer
        // expanded.
        if (kyobiButton.getSingleButtonLabel().equals(getString(R.string.prize_reward_to_be_delivered))) {
            redeemCard();
        } else {
            kyobiApp.getTrackingSystem().reportNewEvent("Gifted", "MyStuffButtonClick", "App_Gifted_PrizeId_MyStuffButtonClick", "PrizeId", getItemContentKey());
            changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
        }
    }

    @Override
    public void onCreate() {
    }

    private void redeemCard() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferNotificationPendingState", "\tRedeemButtonClick", "App_OfferNotificationPendingState_OfferId_RedeemButtonClick", "OfferId", offer.getContentKey());
        TrackingSystem_.getInstance_(getContext()).reportKochavaEvent("Redemption");
        // SHOW_AND_GO offers open the show-and-go page; every other redemption method, listed or
        // not, uses the offer page.
        if (offer.getRedemptionMethod() == RedemptionMethodEnumResponse.PHYSICAL || offer.getRedemptionMethod() == RedemptionMethodEnumResponse.DIGITAL || offer.getRedemptionMethod() == RedemptionMethodEnumResponse.EXTERNAL) {
            canUserRedeem(FragmentBaseOfferDetails.PageType.OFFER);
        } else if (offer.getRedemptionMethod() == RedemptionMethodEnumResponse.SHOW_AND_GO) {
            canUserRedeem(FragmentBaseOfferDetails.PageType.SHOWANDGO);
        } else {
            canUserRedeem(FragmentBaseOfferDetails.PageType.OFFER);
        }
    }

    @Override
    public void moreInfoClicked() {
        if (offer.getStatus() == StatusEnumResponse.GIFTED) {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("Gifted", "PrizeDetailsClick", "App_Gifted_PrizeId_PrizeDetailsClick", "PrizeId", getItemContentKey());
        } else {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("OfferNotificationPendingState", "OfferDetailsClick", "App_OfferNotificationPendingState_OfferId_OfferDetailsClick", "OfferId", getItemContentKey());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The offer is read and isPending is set before super.onViewCreated runs.
            offer = (MyStuffItem) getArguments().getSerializable("offer");
        }
        View rootView = getView();
        if (rootView != null) {
            // The root view is made focusable and given focus so onKey below receives the back
            // key.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(this);
        }
        isPending = false;
        setStatus();
        // Pending means any status other than GIFTED, REDEEMED, EXPIRED or DELETED.
        if (offer.getStatus() != StatusEnumResponse.GIFTED && offer.getStatus() != StatusEnumResponse.REDEEMED && offer.getStatus() != StatusEnumResponse.EXPIRED && offer.getStatus() != StatusEnumResponse.DELETED) {
            isPending = true;
        }
        super.onViewCreated(view, savedInstanceState);

        // The two values are complements: with no promotion day and no sign-in the button has
        // alpha 0.5 and ignores clicks; either condition alone gives full opacity and clicks.
        final float alphaOpacity = !promotionService.isOnDay() && !accountService.isAuthenticated() ? 0.5f : 1;
        final boolean isClickable = promotionService.isOnDay() || accountService.isAuthenticated();

        kyobiButton.setAlpha(alphaOpacity);
        kyobiButton.setClickable(isClickable);
    }


    public boolean isPending() {
        return isPending;
    }

    public StatusEnumResponse getStatus() {
        return offer.getStatus();
    }

    public void onBackPress() {
        getMainActivity().onBackPressed();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back is handled on key release only, and only when clickTwoButtons exists and its timing
        // check passes; otherwise returning false leaves the default back handling to run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
            onBackPress();
            consumed = true;
        }
        return consumed;
    }
}
