/*
 * Shows a swipeable carousel of off-day content pages with a dot indicator, inside the countdown
 * fragment's child container. When views are ready it switches the parent to the white box
 * background, builds the page adapter and reports the screen to tracking. Going back restores the
 * parent's tile background and pops the child back stack entry that the parent added when it
 * showed this page. Without a parent it falls back to the base behaviour.
 */
package com.valsaro.tuesdays.fragments.offday;

import androidx.viewpager.widget.ViewPager;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import me.relex.circleindicator.CircleIndicator;
import me.relex.circleindicator.Config;

@EFragment(R.layout.fragment_off_day_content_list)
public class FragmentOffDayContentList extends FragmentOffDayBaseSubpage {

    @ViewById
    protected ViewPager viewPager;
    @ViewById
    protected CircleIndicator circleIndicator;

    @DimensionPixelSizeRes(R.dimen.main_indicators_icon_size)
    protected int mainIndicatorIconSize;
    @DimensionPixelSizeRes(R.dimen.main_indicators_space)
    protected int mainSpaceBetweenIndicators;

    @AfterViews
    protected void init() {
        prepareViews();
        TrackingSystem_.getInstance_(getContext()).setScreen("OffDayListCarousel");
    }

    /**
     * Cms must already be set by the parent, because the adapter receives it here.
     */
    private void prepareViews(){

        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setBoxBackground();
        }

        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        OffDayContentListAdapter offDayContentListAdapter = new OffDayContentListAdapter(getChildFragmentManager(), cms, getContext());

        viewPager.setAdapter(offDayContentListAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing :)
            }

            @Override
            public void onPageSelected(int position) {
                // The same event is reported for every selected page; position is not part of it.
                TrackingSystem_.getInstance_(getContext()).reportNewEvent("OffDayListCarousel", "CarouselTracking", "App_OffDayListCarousel_ListGameID_CarouselTracking", "ListGameID", null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing :)
            }
        });

        // Width and height both use the icon size, so each dot is square; the selected dot and the
        // unselected dots use different drawables.
        circleIndicator.initialize(new Config.Builder().width(mainIndicatorIconSize).height(mainIndicatorIconSize).margin(mainSpaceBetweenIndicators)
                .drawable(R.drawable.circle_white_solid).drawableUnselected(R.drawable.circle_disabled).build());
        // Called after setAdapter so that the indicator is bound to a pager that already has its
        // pages.
        circleIndicator.setViewPager(viewPager);
    }

    @Override
    public void onBackToMainOffday() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setTileBackground();
            // Pops the child back stack entry that replaceMainContentFragment added, which brings
            // the countdown page back into the container.
            fragmentOffDayCountDown.getMyFragmentManager().popBackStack();
        } else {
            super.onBackToMainOffday();
        }
    }
}
