/*
 * Screen shown while a prize redemption is pending. It renders two HTML texts whose links are
 * handled in the app: one link starts the affidavit download and another opens the rules policy
 * page. A button opens the drawer expanded, and the back key goes to the home screen instead.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.drawer.Drawer_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

public class FragmentPrizeRedemptionPending extends FragmentBean {

    @ViewById
    protected TextView contentTextView;

    @ViewById
    protected TextView contactUsTextView;

    @ViewById
    protected KyobiButton goToMyStuffButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must hold focus to receive key events; without it the back-key listener
        // never fires.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((view1, i, keyEvent) -> {
            // Acting only on ACTION_UP handles one back press once; returning true stops the
            // default back navigation.
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                changeHomeScreen().change();
                return true;
            }
            return false;
        });
    }

    @AfterViews
    public void init() {
        // One movement method instance is shared by both text views, so links in either text reach
        // the same listener.
        KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(getContext());
        kyobiLinkMovementMethod.setOnKyobiLinkListener(new OnKyobiLinkListener() {
            @Override
            public void onKyobiLink(String link) {
                // Links are matched against string resources; the two checks are independent, and
                // a link that matches neither does nothing.
                if (link.equals(getRes().getString(R.string.terms_and_services_link))) {
                    FragmentPrizeValueNoticeAffidavit.downloadAffidavit(getMainActivity());
                }
                if (link.equals(getRes().getString(R.string.prize_redemption_pending_rules_link))) {
                    // Opens the policy screen with type "RULES".
                    changeFragment().change(FragmentPolicy_.builder().policyType("RULES").build(), false, true, true);
                }
            }

            @Override
            public void onNormalLink(String link) {
                // nop
            }
        });
        contentTextView.setMovementMethod(kyobiLinkMovementMethod);
        contentTextView.setLinkTextColor(getContext().getResources().getColor(R.color.kyobi_pink));
        contentTextView.setText(Html.fromHtml(getString(R.string.prize_redemption_pending_text)));

        contactUsTextView.setMovementMethod(kyobiLinkMovementMethod);
        contactUsTextView.setLinkTextColor(getContext().getResources().getColor(R.color.kyobi_pink));
        contactUsTextView.setText(Html.fromHtml(getString(R.string.prize_redemption_pending_contact_us_text)));

        goToMyStuffButton.setOnSingleButtonClickListener(() -> onGoToMyStuffButtonClick());
    }

    final void onGoToMyStuffButtonClick() {
        // Opens the drawer with expandOnStart set to true.
        changeFragment().change(Drawer_.builder().expandOnStart(true).build(), true, true);
    }
}
