/*
 * Shows the prize page of the carousel with two linked texts, each reporting a tracking event
 * first. One opens a web page from a string resource, the other opens the rules policy screen. The
 * goToHowItWorks flag this page receives is passed on as the policy screen's disableLogo setting.
 * When its view is destroyed while it is the current page, it leaves a snapshot of itself as the
 * pager's background.
 */
package com.valsaro.tuesdays.components.viewpager;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.fragments.FragmentPolicy_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tutorial_carousel_prize)
public class FragmentTutorialCarouselPrize extends FragmentBean {

    @ViewById
    protected CustomFontTextView tvNoPurchaseNecessary;

    @ViewById
    protected CustomFontTextView tvOfficialRules;

    @FragmentArg
    protected boolean goToHowItWorks;

    @AfterViews
    protected void init() {
        // LinkMovementMethod lets link spans inside the texts respond to taps.
        tvNoPurchaseNecessary.setMovementMethod(LinkMovementMethod.getInstance());
        tvOfficialRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click
    protected void tvNoPurchaseNecessary() {
        // The tracking bean is fetched through TrackingSystem_.getInstance_ with the current
        // context instead of being injected.
        TrackingSystem_.getInstance_(getContext()).
                reportNewEvent("TutorialCarousel", "NoPurchasesiteLinkclick",
                        "App_Tutorial Carousel_Prize_NoPurchasesiteLinkclick", "Prize", null);
        // ACTION_VIEW with the parsed URL lets the system choose an app, such as a browser, to
        // show the page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.welcome_no_purchase_url)));
        startActivity(intent);
    }

    @Click
    protected void tvOfficialRules() {
        TrackingSystem_.getInstance_(getContext()).
                reportNewEvent("TutorialCarousel", "OfficialRulesLinkClick",
                        "App_Tutorial Carousel_Prize_OfficialRulesLinkClick", "Prize", null);
        // HomeScreenAdapter passes this flag inverted, so disableLogo is true when the carousel
        // was opened outside the how-it-works flow.
        changeFragment().change(FragmentPolicy_.builder().policyType("RULES").disableLogo(goToHowItWorks).build(), false, true, true);
    }


    /**
     * In order to set screenshot fragment (FragmentTutorialCarouselPrize) to background and to delete the Fragment
     * it should set the screen shoot fragment to the background when it is gone
     */
    @Override
    public void onDestroyView() {

        if (getParentFragment() != null && getParentFragment() instanceof FragmentHomeViewPager_) {
            int position = ((FragmentHomeViewPager_) getParentFragment()).viewPager.getCurrentItem();
            // Index 1 is this page's slot in HomeScreenAdapter; the size check keeps zero-sized
            // views away from bitmap creation.
            if (position == 1 && getView() != null && getView().getWidth() > 0 && getView().getHeight() > 0) {
                ((FragmentHomeViewPager_) getParentFragment()).setBackgroundDuringDestroyView(getView());
            }
        }

        super.onDestroyView();
    }

}
