/*
 * Shows the How It Works screen: an FAQ web view filled from CMS content, a link to a video and a
 * link to a tour. init sets up the web view, turns on scroll tracking and installs a
 * KyobiWebViewClient whose link callbacks come back to this fragment. afterEnterAnimation later
 * loads the CMS content into that same web view, so it relies on init having run first. Each tap
 * reports a tracking event before it triggers a fragment change.
 */
package com.valsaro.tuesdays.fragments;

import android.graphics.Color;
import androidx.core.widget.NestedScrollView;
import android.webkit.WebView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.clickHandling.KyobiWebViewClient;
import com.valsaro.tuesdays.components.clickHandling.KyobiWebViewClientListener;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.viewpager.FragmentHomeViewPager_;
import com.valsaro.tuesdays.components.viewpager.newuservideo.FragmentNewUserVideo_;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment for How It Works page
 */
@EFragment(R.layout.fragment_how_it_works)
public class FragmentHowItWorks extends FragmentBean implements KyobiWebViewClientListener {

    @ViewById
    protected TextView textViewHowItWorksWatchVideo;

    @ViewById
    protected WebView textViewHowItWorksFAQ;

    @ViewById
    protected TextView textViewHowItWorksTakeTour;

    @ViewById
    protected NestedScrollView nestedScrollViewHowItWorksFAQ;

    @AfterViews
    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("HowItWorks");
        // A transparent background lets the fragment's layout show behind the FAQ content instead
        // of the web view's default page colour.
        textViewHowItWorksFAQ.setBackgroundColor(Color.TRANSPARENT);
        // Only horizontal scrolling is switched off here; vertical scrolling is left to the
        // surrounding NestedScrollView.
        textViewHowItWorksFAQ.setHorizontalScrollBarEnabled(false);
        nestedScrollViewHowItWorksFAQ.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires on every scroll-change callback, not once per gesture, so a single
                // fling can report many events.
                TrackingSystem_.getInstance_(getContext())
                        .reportNewEvent("HowItWorks", "ScrollTracking", "App_HowItWorks_ScrollTracking");
            }
        });

        // Registering this fragment as the listener routes link taps in the FAQ to
        // onNormalLinkClick and onNumberLinkClick below.
        KyobiWebViewClient kyobiWebViewClient = new KyobiWebViewClient(getMainActivity());
        kyobiWebViewClient
                .setKyobiWebViewClientListener(this);
        textViewHowItWorksFAQ.setWebViewClient(kyobiWebViewClient);
    }

    @Click
    protected void textViewHowItWorksWatchVideo() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("HowItWorks", "WatchVideoLinkClick", "App_HowItWorks_WatchVideoLinkClick");
        // The offset goes back to 0 before this switch, while the tour path uses 500.
        setAnimationOffset(0);
        // The video fragment gets backToHowItWorks set, goes on the back stack, and is shown with
        // the toolbar hidden and the hamburger inactive.
        changeFragment().changeBuilder(FragmentNewUserVideo_.builder()
                .backToHowItWorks(true)
                .build())
                .setHamburgerButtonActive(false)
                .setAnimationType(ChangeFragment.AnimationType.STANDARD)
                .setAddFragmentToBackStack(true)
                .setIsToolbarVisible(false)
                .change();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset is reset to 0 on every resume, so coming back from the tour (which set 500)
        // starts with no offset, and the hamburger listener is registered again with the activity.
        setAnimationOffset(0);
        getMainActivity().setOnClickHamburgerListener();
    }

    @Click
    protected void textViewHowItWorksTakeTour() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("HowItWorks", "TakeATourLinkClick", "App_HowItWorks_TakeATourLinkClick");
        setAnimationOffset(500);
        // Unlike the video path, the tour passes the 500 offset to both the fragment and the
        // change builder.
        changeFragment().changeBuilder(FragmentHomeViewPager_.builder().goToHowItWorks(true).build())
                .setHamburgerButtonActive(false)
                .setAddFragmentToBackStack(true)
                .setAnimationType(ChangeFragment.AnimationType.STANDARD)
                .setAnimationOffset(500)
                .change();
    }

    @Override
    protected void afterEnterAnimation() {
        super.afterEnterAnimation();
        // Content is fetched only after the enter animation ends, and the callback may run once
        // the view is gone, hence the null check.
        Cms.with(getContext(), 2131362000).onLoad(cms -> {
            if (textViewHowItWorksFAQ != null) {
                // The web view is hidden before the text is applied, then fades in over 1000 ms so
                // the content change is not visible.
                textViewHowItWorksFAQ.setAlpha(0);
                cms.applyText(textViewHowItWorksFAQ, 2131361999, 2131362180);
                textViewHowItWorksFAQ.animate().alpha(1).setDuration(1000).start();
            }
        }).load();
    }

    @Override
    public void onNormalLinkClick() {
    }

    @Override
    public void onNumberLinkClick() {
        TrackingSystem_.getInstance_(getContext())
                .reportNewEvent("HowItWorks", "CustomerSatNumberLinkClick", "App_HowItWorks_CustomerSatNumberLinkClick");
    }
}
