/*
 * Supplies the three carousel pages to the ViewPager, passing the host's goToHowItWorks flag to
 * the call-to-action page and its inverse to the prize page.
 */
package com.valsaro.tuesdays.components.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valsaro.tuesdays.components.FragmentBean;

public class HomeScreenAdapter extends FragmentPagerAdapter {

    protected boolean goToHowItWorks;

    public HomeScreenAdapter(FragmentManager fm, boolean goToHowItWorks) {
        super(fm);
        this.goToHowItWorks=goToHowItWorks;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentBean fragmentBean;
        switch (position) {
            case 0:
                fragmentBean = new FragmentTutorialCarouselEvergreen_();
                break;
            case 1:
                fragmentBean = new FragmentTutorialCarouselPrize_().builder().goToHowItWorks(!goToHowItWorks).build();
                break;
            case 2:
                fragmentBean = new FragmentTutorialCarouselCTA_().builder().goToHowItWorks(goToHowItWorks).build();
                break;
            default:
                // Any index outside 0 to 2 gets another prize page; with a count of 3 the pager
                // asks only for 0, 1 and 2.
                fragmentBean = new FragmentTutorialCarouselPrize_().builder().goToHowItWorks(!goToHowItWorks).build();
                break;
        }

        return fragmentBean;
    }

    @Override
    public int getCount() {
        // FragmentHomeViewPager's next-button limit and skip-link check both assume this count of
        // 3.
        return 3;
    }
}
