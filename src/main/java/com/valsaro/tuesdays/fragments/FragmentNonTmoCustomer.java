/*
 * Shows the screen for a visitor who is not a customer, with links to outside sites, a link to the
 * official rules and a two-sided call button. The play-now and redeem links report an event and
 * open a URL from string resources through openSite; the carrier link opens its URL without
 * tracking, and the rules link shows FragmentPolicy_ with type RULES instead. The double button's
 * left side goes back, and its right side reports an event and asks the main activity for a call
 * dialog.
 */
package com.valsaro.tuesdays.fragments;

import android.content.Intent;
import android.net.Uri;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment for non T-Mobile customer page
 */
@EFragment(R.layout.fragment_non_tmo_customer)
public class FragmentNonTmoCustomer extends FragmentBean {

    /**
     * Passed as both arguments of showCallDialog in callToTMobile.
     */
    private String stringPhoneNumber = "15555550100";

    @ViewById
    protected CustomFontTextView textViewNonCustomerSwitchToTheUnCarrier;

    @ViewById
    protected CustomFontTextView textViewNonCustomerPlayNowLink;

    @ViewById
    protected CustomFontTextView textViewNonCustomerTMobileLink;

    @ViewById
    protected CustomFontTextView textViewNonCustomerRedeemGiftLink;

    @ViewById
    protected CustomFontTextView textViewNonCustomerOfficialRulesLink;

    @Bean
    protected ChangeFragment changeFragment;

    @ViewById
    protected KyobiButton buttonNonCustomerCallNow;

    @AfterViews
    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("Non-TMOCustomer");
        KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(getContext());
        kyobiLinkMovementMethod.setOnKyobiLinkListener(new OnKyobiLinkListener() {
            @Override
            public void onKyobiLink(String url) {
                //Don't change the fragment !!!
            }

            @Override
            public void onNormalLink(String url) {
                //Don't change the fragment !!!
            }
        });

        // A double button gives two callbacks: the left side runs the back handling and the right
        // side starts the call flow.
        buttonNonCustomerCallNow.setOnDoubleButtonClickListener(new KyobiButton.OnDoubleButtonClickListener() {
            @Override
            public void onLeftClicked() {
                onBackPress(false);
            }

            @Override
            public void onRightClicked() {
                callToTMobile();
            }
        });
    }

    @Click
    protected void textViewNonCustomerPlayNowLink() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("Non-TMOCustomer", "AMOEsitelinkclick", "App_Non-TMOCustomer_AMOEsitelinkclick");
        openSite(getResources().getString(R.string.ineligiblePlayNowLink));
    }

    @Click
    protected void textViewNonCustomerOfficialRulesLink() {
        // The policy fragment is built with the RULES type and changed through the injected bean,
        // without any tracking event.
        changeFragment.change(FragmentPolicy_.builder().policyType("RULES").build(), false, true, true);
    }

    @Click
    protected void textViewNonCustomerRedeemGiftLink() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("Non-TMOCustomer", "Redeemagiftlinkclick", "App_Non-TMOCustomer_Redeemagiftlinkclick");
        String redeemLink = getResources().getString(R.string.ineligibleNonTMobile_redeemGiftLink);
        openSite(redeemLink);
    }

    protected void callToTMobile() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("Non-TMOCustomer", "SalesNumberlinkClick",
                        "ClickApp_Non-TMOCustomer_SalesNumberlinkClick");
        // The same number string fills both parameters of the dialog.
        getMainActivity().showCallDialog(stringPhoneNumber, stringPhoneNumber);
    }

    @Click
    protected void textViewNonCustomerTMobileLink() {
        openSite(getResources().getString(R.string.ineligibleNonTMobile_buyNow));
    }

    /**
     * Shared by the site links; it opens the URL in whichever app handles ACTION_VIEW, and throws
     * ActivityNotFoundException if none does.
     */
    private void openSite(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
}
