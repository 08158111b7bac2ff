/*
 * Fragment whose bind() loads a Cms element and applies the image for its zone key into logo.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.cms.Cms;

public class FragmentPartnerLogo extends Fragment {
    protected int contentKey;
    protected ImageView logo;

    protected void bind() {
        // CMS zone keys are numbered from 1
        final String cmsZoneKey = "slide" + (contentKey + 1);

        // With contentKey 0 the key is "slide1", with contentKey 2 it is "slide3"; the image is
        // applied only from the onLoad callback.
        Cms.with(this, R.id.logo)
                .onLoad(new Consumer<Cms>() {
                    @Override
                    public void run(final Cms element) {
                        element.applyImage(logo, cmsZoneKey, 2130837786, false);
                    }
                })
                .load();
    }
}
