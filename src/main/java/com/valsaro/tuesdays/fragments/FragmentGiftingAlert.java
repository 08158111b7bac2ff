/*
 * Asks the user to confirm gifting a My Stuff item with a two-button KyobiButton, set up once the
 * views are injected. The left button reports a cancel event and goes back through the activity.
 * The right button reports a confirm event and opens the gifting share dialog with the offer when
 * an activity exists and the connection is up, and otherwise opens the not-connected screen. Both
 * events carry the offer's content key.
 */
package com.valsaro.tuesdays.fragments;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class FragmentGiftingAlert extends FragmentBean {

    /**
     * This is passed on to the share dialog and read for the PrizeId in both tracking events.
     */
    @FragmentArg
    protected MyStuffItem offer;

    @FragmentArg
    protected String prizeConfirmationKey;

    @FragmentArg
    protected String giftCode;

    @ViewById
    protected KyobiButton buttons;

    @AfterViews
    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("GiftingAlert");
        setIsToolbarVisible(false);
        buttons.setRightButtonLabel(getResources().getString(2131362101));
        buttons.setRightButtonContentDescription(getResources().getString(2131362508));
        buttons.setLeftButtonLabel(getResources().getString(2131362102));
        buttons.setLeftButtonContentDescription(getResources().getString(2131362509));
        buttons.setOnDoubleButtonClickListener(new KyobiButton.OnDoubleButtonClickListener() {
            @Override
            public void onLeftClicked() {
                blackButton();
            }

            @Override
            public void onRightClicked() {
                pinkButton();
            }
        });
    }

    private void blackButton() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("GiftingAlert", "CancelButtonClick", "App_GiftingAlert_PrizeId_CancelButtonClick",
                "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer));
        getMainActivity().onBackPressed();
    }

    private void pinkButton() {
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("GiftingAlert", "ConfirmButtonClick", "App_GiftingAlert_PrizeId_ConfirmButtonClick",
                "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer));

        MainActivity mainActivity = getMainActivity();
        // A null activity counts the same as no connection and leads to the not-connected screen.
        if (null != mainActivity && mainActivity.getConnectivityReceiver().isInternetConnection()) {
            FragmentShareDialogBackgroundForGifting fragmentShareDialog = FragmentShareDialogBackgroundForGifting_.builder().offer(offer).build();
            changeFragment().change(fragmentShareDialog, false, true);
        } else {
            changeFragment().change(new FragmentNotConnected_(), true, true);
        }
    }
}
