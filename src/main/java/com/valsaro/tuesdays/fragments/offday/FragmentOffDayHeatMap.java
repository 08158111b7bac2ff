/*
 * Shows an image page with a headline, two text lines and a main image taken from CMS, falling
 * back to resource defaults for each missing field. On entry it switches the parent countdown
 * fragment to the box background and reports the image-content tracking screen. Going back
 * restores the tile background and pops the parent's back stack, or uses the base behavior when
 * there is no parent.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_offday_heatmap)
public class FragmentOffDayHeatMap extends FragmentOffDayBaseSubpage {
    @ViewById
    protected TextView tvBigText, tvLine0, tvLine1;

    @ViewById
    protected ImageView ivMainImage;


    @AfterViews
    protected void init() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setBoxBackground();
        }

        // The screen is reported even when no CMS content is set.
        TrackingSystem_.getInstance_(getContext()).setScreen("OffDayImageContent");

        if (cms != null) {
            cms.applyTextWithoutMarkdown(tvBigText, R.string.offday_heatmap_big_text, R.string.offday_heatmap_big_text_default);
            cms.applyTextWithoutMarkdown(tvLine0, R.string.offday_heatmap_line0, R.string.offday_heatmap_line0_default);
            cms.applyTextWithoutMarkdown(tvLine1, R.string.offday_heatmap_line1, R.string.offday_heatmap_line1_default);
            // This is the shorter applyImage form, without the extra boolean argument that the
            // fact page passes.
            cms.applyImage(ivMainImage, R.string.offday_heatmap_image, R.drawable.offday_default_image);
        }
    }

    @Override
    public void onBackToMainOffday() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setTileBackground();
            fragmentOffDayCountDown.getMyFragmentManager().popBackStack();
        } else {
            super.onBackToMainOffday();
        }
    }

}
