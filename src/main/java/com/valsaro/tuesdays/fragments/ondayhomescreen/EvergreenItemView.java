/*
 * Row view for one EvergreenItem. The EvergreenItemView_ subclass inflates its layout and finds
 * the icon and title views, so bind works only on an instance built that way. bind loads the image
 * URL with Picasso or shows a fixed drawable when the URL is empty, then shows the title parsed as
 * HTML.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.Resources;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2130968645)
public class EvergreenItemView extends RelativeLayout {
    private Context context;

    @App
    KyobiApp kyobiApp;
    @ViewById
    protected ImageView ivEvergreenIcon;
    @ViewById
    protected TextView tvEvergreenTitle;
    @Bean
    protected Resources resources;

    public EvergreenItemView(Context context) {
        super(context);
        // Kept for Picasso, which loads images into the icon view during bind.
        this.context = context;
    }

    public void bind(EvergreenItem evergreen) {
        if (!TextUtils.isEmpty(evergreen.getImageUrl())) {
            Picasso.with(context)
                    .load(evergreen.getImageUrl())
                    .into(ivEvergreenIcon);
        } else {
            ivEvergreenIcon.setImageDrawable(resources.getDrawable(2130837786));
        }

        String title = evergreen.getTitle();

        // drops the last character of the title
        if (title.length() > 0) {
            // For example "Rewards." becomes "Rewards". The length check skips empty titles, where
            // substring(0, -1) would throw.
            title = title.substring(0, evergreen.getTitle().length() - 1);
        }
        tvEvergreenTitle.setText(Html.fromHtml(title));
    }

}
