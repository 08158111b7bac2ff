/*
 * Shows a screen after an instant-win result, with a gloat button that opens a share dialog built
 * from that result and a link that opens the drawer expanded. Both actions first store the prize's
 * content key in offer and report a tracking event with it. Pressing back on the root view goes to
 * the home screen.
 */
package com.valsaro.tuesdays.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public class FragmentThanksForPlaying extends FragmentBean implements View.OnKeyListener {

    protected TextView textViewThanksForPlayingCheckOutMyStuffLink;

    protected ClickTwoButtons clickTwoButtons;

    protected KyobiButton buttonThanksForPlayingGloat;

    protected InstantWinResultResponse instantWinResultResponse;

    /**
     * Content key of the prize from the latest gloat or My Stuff action; getItemContentKey returns
     * null until one of them runs.
     */
    private String offer;

    protected void init() {

        // The root view is made focusable and focused so it receives key events, which lets onKey
        // catch the back button.
        if(getView() != null)
            getView().setFocusableInTouchMode(true);

        getView().requestFocus();
        getView().setOnKeyListener(this);

        buttonThanksForPlayingGloat.setOnSingleButtonClickListener(() -> buttonThanksForPlayingGloat());

        textViewThanksForPlayingCheckOutMyStuffLink.setOnClickListener((v) -> showMyStuff());

        // TRACKING
        TrackingSystem_.getInstance_(getContext()).setScreen("PrizeSave");
    }

    protected void showMyStuff() {
        // Requires instantWinResultResponse and its prize to be set before the user taps.
        offer = instantWinResultResponse.getPrize().getContentKey();
        // TRACKING
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeSave", "MyStuffLinkClick", "App_PrizeSave_PrizeId_MyStuffLinkClick", "PrizeId", offer);

        changeFragment().change(Drawer_.builder().expandOnStart(true).build(),true,true);
    }

    protected void buttonThanksForPlayingGloat() {

        offer = instantWinResultResponse.getPrize().getContentKey();
        // TRACKING
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeSave", "GloatButtonClick", "App_PrizeSave_PrizeId_GloatButtonClick", "PrizeId", offer);
        FragmentShareDialogBackgroundForGloat fragmentGloat = FragmentShareDialogBackgroundForGloat_
                .builder()
                .instantWinResultResponse(instantWinResultResponse).build();
        changeFragment().change(fragmentGloat,false,true);
    }

    public String getItemContentKey(){
        return offer;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of back is handled, so the home navigation runs once per press; other
        // keys return false and pass on.
        if( (keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            changeHomeScreen().change();
            return true;
        }
        return false;
    }

}
