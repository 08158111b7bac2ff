/*
 * Shows the screen for an ineligible customer, with an inline My Stuff link, a redeem-gift link
 * and a How It Works button. init turns the end of an existing text view into a magenta clickable
 * span that opens the drawer expanded, and hooks the button to a private handler. Each action
 * first reports a tracking event, then either switches fragment through the injected
 * ChangeFragment bean or opens the redeem URL in a browser.
 */
package com.valsaro.tuesdays.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ineligible_tmobile_customer)
public class FragmentIneligibleTMobileCustomer extends FragmentBean {

    @ViewById
    protected KyobiButton buttonIneligibleCustomerHowItWorks;
    @ViewById
    protected TextView textViewAlreadyHaveSomeStuff;
    @Bean
    ChangeFragment changeFragment;
    @ViewById
    protected TextView textViewIneligibleCustomerRedeemGiftLink;

    private ForegroundColorSpan foregroundColorSpan;
    private String stringText;
    private SpannableString spannableString;

    private ClickableSpan clickableSpan;

    @AfterViews
    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("Ineligible");
        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_magenta));
        // The link text comes from whatever the layout placed in this view, so the span covers the
        // end of that string.
        stringText = textViewAlreadyHaveSomeStuff.getText().toString();
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TrackingSystem_.getInstance_(getContext())
                        .reportNewEvent("Ineligible", "MyStuffButtonClick", "App_Ineligible_MyStuffButtonClick");
                changeFragment.change(new Drawer_().builder().expandOnStart(true).build(), true, true);
            }
        };
        // the last 8 characters of the text act as the My Stuff link
        spannableString = new SpannableString(stringText);
        // The text must be at least 8 characters long, otherwise setSpan throws; for a
        // 30-character string both spans cover indices 22 to 30.
        spannableString.setSpan(clickableSpan, stringText.length() - 8, stringText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span uses inclusive flags and the click span exclusive ones; both cover the
        // same range.
        spannableString.setSpan(foregroundColorSpan, stringText.length() - 8, stringText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textViewAlreadyHaveSomeStuff.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan gets no taps and the link only changes
        // colour.
        textViewAlreadyHaveSomeStuff.setMovementMethod(LinkMovementMethod.getInstance());

        // The button uses its own single-click listener rather than @Click, so the handler can
        // stay private.
        buttonIneligibleCustomerHowItWorks.setOnSingleButtonClickListener(() -> buttonIneligibleCustomerHowItWorks());
    }

    @Click
    protected void textViewIneligibleCustomerRedeemGiftLink() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("Ineligible", "Redeemgiftbuttonclick", "App_Ineligible_Redeemgiftbuttonclick");
        String redeemLink = getResources().getString(R.string.ineligibleNonTMobile_redeemGiftLink);

        // ACTION_VIEW hands the URL to whichever app handles it; startActivity throws
        // ActivityNotFoundException if none does.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redeemLink));
        startActivity(browserIntent);
    }

    private void buttonIneligibleCustomerHowItWorks() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("Ineligible", "HowItWorksbuttonclick", "App_Ineligible_HowItWorksbuttonclick");
        // The How It Works fragment is created directly, with no builder arguments.
        changeFragment.change(new FragmentHowItWorks_(), true, true);
    }
}
