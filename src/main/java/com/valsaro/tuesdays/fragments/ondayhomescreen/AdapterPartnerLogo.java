/*
 * Pager adapter that creates one FragmentPartnerLogo page per stored key, passing the key minus
 * one. For example, keys {3, 5} give two pages built with 2 and 4. The page count equals the array
 * length.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class AdapterPartnerLogo extends FragmentStatePagerAdapter {
    private int[] contentKey;

    public AdapterPartnerLogo(FragmentManager fm, int[] contentKey) {
        super(fm);
        this.contentKey = contentKey;
    }

    @Override
    public FragmentPartnerLogo getItem(int pos) {
        // The stored keys are slide numbers ("slide3" gives 3); FragmentPartnerLogo adds 1 back.
        return FragmentPartnerLogo_.builder()
                .contentKey(contentKey[pos] - 1)
                .build();
    }

    @Override
    public int getCount() {
        return contentKey.length;
    }
}
