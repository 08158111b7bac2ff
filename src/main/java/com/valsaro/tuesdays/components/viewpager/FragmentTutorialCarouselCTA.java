/*
 * Shows the carousel's final call-to-action page, whose button marks the carousel as finished in
 * the app data and then leaves the carousel. With goToHowItWorks set, the button opens the
 * how-it-works screen; otherwise it switches to the home screen through changeHomeScreen. When its
 * view is destroyed while the parent pager shows page 2, it hands that view to the parent so a
 * snapshot stays as the background.
 */
package com.valsaro.tuesdays.components.viewpager;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.fragments.FragmentHowItWorks_;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tutorial_carousel_cta)
public class FragmentTutorialCarouselCTA extends FragmentBean {

    @Bean
    protected ClickTwoButtons clickTwoButtons;

    @Bean
    protected TrackingSystem trackingSystem;

    @Bean
    protected UserProvider userProvider;

    @App
    protected KyobiApp kyobiApp;

    @Bean
    protected ChangeFragment changeFragment;

    @Bean
    protected ChangeHomeScreen changeHomeScreen;

    @ViewById
    protected KyobiButton buttonLetsGo;

    @FragmentArg
    protected boolean goToHowItWorks;

    @AfterViews
    protected void init() {
        // Taps arrive through the button's OnSingleButtonClickListener and are passed to
        // buttonLetsGo, which runs on the UI thread.
        buttonLetsGo.setOnSingleButtonClickListener(new KyobiButton.OnSingleButtonClickListener() {
            @Override
            public void onClicked() {
                buttonLetsGo();
            }
        });
    }

    @UiThread
    protected void buttonLetsGo() {
        // Sets the finished flag and updates the app service before navigating away.
        updateUserStatusInCache();

        trackingSystem.reportNewEvent("TutorialCarousel", "LetsGobuttonclick",
                "App_Tutorial Carousel_Prize_LetsGobuttonclick", "Prize", null);

        if (goToHowItWorks) {
            changeFragment.change(new FragmentHowItWorks_(), true, true);
        } else {
            changeHomeScreen.change();
        }
    }

    public void updateUserStatusInCache() {
        // Sets the flag on the shared app data first, then calls update on the app service, so the
        // update sees the new value.
        kyobiApp.getAppService().getAppData().setCarouselFinished(true);
        kyobiApp.getAppService().update();
    }

    /**
     * In order to set screenshot fragment (FragmentTutorialCarouselCTA) to background and to delete the Fragment
     * it should set the screen shoot fragment to the background when it is gone
     */

    @Override
    public void onDestroyView() {
        // The instanceof check also rules out a missing parent; viewPager is read directly from
        // the parent, which is in the same package.
        if (getParentFragment() != null && getParentFragment() instanceof FragmentHomeViewPager_) {
            int position = ((FragmentHomeViewPager_) getParentFragment()).viewPager.getCurrentItem();
            // Index 2 is this page's slot in HomeScreenAdapter, so a snapshot is taken only when
            // this page is on screen. A zero-sized view is skipped because a bitmap can't have
            // zero width or height.
            if (position==2 && getView() != null && getView().getWidth() > 0 && getView().getHeight() > 0) {
                ((FragmentHomeViewPager_) getParentFragment()).setBackgroundDuringDestroyView(getView());
            }
        }

        super.onDestroyView();
    }

}
