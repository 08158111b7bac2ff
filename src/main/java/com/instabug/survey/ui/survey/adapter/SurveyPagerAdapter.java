/*
 * Feeds a ViewPager with survey pages from a caller-supplied list, one page per entry, with the
 * page count following the list's size; the list is stored by reference, so later changes to it
 * change what the pager sees.
 */
package com.instabug.survey.ui.survey.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.instabug.survey.ui.survey.SurveyFragment;

import java.util.List;

public class SurveyPagerAdapter extends FragmentPagerAdapter {

    public final List fragments;

    public SurveyPagerAdapter(FragmentManager fragmentManager, List fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int i) {
        // Every entry must be a SurveyFragment, because the cast here throws ClassCastException
        // for any other fragment type.
        return (SurveyFragment) fragments.get(i);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }
}
