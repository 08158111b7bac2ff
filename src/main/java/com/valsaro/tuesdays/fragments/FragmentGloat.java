/*
 * Offers a gloat button after an instant-win result and opens the gloat share dialog with that
 * result. The button and app-logo listeners are attached in onResume and removed in onPause, so
 * they work only while the screen is in front. An app-logo press replaces this screen with the
 * off-day countdown.
 */
package com.valsaro.tuesdays.fragments;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayCountDown_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_gloat)
public class FragmentGloat extends FragmentBean {

    @ViewById
    protected KyobiButton buttonGloat;

    @FragmentArg
    protected InstantWinResultResponse instantWinResultResponse;

    @Override
    public void onResume() {
        super.onResume();
        buttonGloat.setOnSingleButtonClickListener(this::clickGloat);
        // The listener returns true after starting the countdown screen.
        getMainActivity().setAppLogoPressedListener(() -> {
            changeFragment().change(new FragmentOffDayCountDown_(), true, true);
            return true;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the listener so the activity holds no reference to this fragment after it leaves
        // the foreground.
        getMainActivity().clearAppLogoPressedListener();
        buttonGloat.setOnSingleButtonClickListener(null);
    }

    public void clickGloat() {
        FragmentShareDialogBackgroundForGloat frag = FragmentShareDialogBackgroundForGloat_.builder().instantWinResultResponse(instantWinResultResponse).build();
        changeFragment().change(frag, false, true);
    }
}
