/*
 * Shows a fact page built from three CMS texts and a logo image, with resource defaults used for
 * any missing field. When it has a parent countdown fragment, it switches that fragment to the box
 * background on entry; when leaving, it restores the tile background and pops the back stack.
 * Without a parent, it uses the base back behavior.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_offday_factgloat)
public class FragmentOffDayFactGloat extends FragmentOffDayBaseSubpage {
    @ViewById
    protected TextView bigTextView, mediumTextView, smallTextView;

    @ViewById
    protected ImageView logoImageView;


    @AfterViews
    protected void init() {
        // The parent may be absent, in which case the background switch is skipped.
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setBoxBackground();
        }

        // Without CMS content, the views keep their layout contents.
        if (cms != null) {
            cms.applyImage(logoImageView, R.string.offday_factgloat_image, R.drawable.offday_default_image, true);
            cms.applyTextWithoutMarkdown(bigTextView, R.string.offday_factgloat_big_text, R.string.offday_factgloat_big_text_default);
            cms.applyTextWithoutMarkdown(mediumTextView, R.string.offday_factgloat_medium_text, R.string.offday_factgloat_medium_text_default);
            cms.applyTextWithoutMarkdown(smallTextView, R.string.offday_factgloat_small_text, R.string.offday_factgloat_small_text_default);
        }
    }

    @Override
    public void onBackToMainOffday() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setTileBackground();
            // The tile background is restored before popping, so the main off-day view comes back
            // with its own background.
            fragmentOffDayCountDown.getMyFragmentManager().popBackStack();
        } else {
            super.onBackToMainOffday();
        }
    }
}
