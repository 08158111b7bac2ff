package com.valsaro.tuesdays.components.viewpager;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;

import org.androidannotations.annotations.EFragment;

/**
 * First carousel page (index 0). It only adds a screenshot of itself when its view is torn down.
 */
@EFragment(R.layout.fragment_tutorial_carousel_evergreen)
public class FragmentTutorialCarouselEvergreen extends FragmentBean {

    /**
     * In order to set screenshot fragment (FragmentTutorialCarouselEvergreen) to background and to delete the Fragment
     * it should set the screen shoot fragment to the background when it is gone
     */

    @Override
    public void onDestroyView() {

        if (getParentFragment() != null && getParentFragment() instanceof FragmentHomeViewPager_) {
            int position = ((FragmentHomeViewPager_) getParentFragment()).viewPager.getCurrentItem();
            // A screenshot is taken only when this page is current and has a non-zero size, since
            // a zero-sized bitmap cannot be created.
            if (position==0 && getView() != null && getView().getWidth() > 0 && getView().getHeight() > 0) {
                ((FragmentHomeViewPager_) getParentFragment()).setBackgroundDuringDestroyView(getView());
            }
        }

        super.onDestroyView();
    }
}
