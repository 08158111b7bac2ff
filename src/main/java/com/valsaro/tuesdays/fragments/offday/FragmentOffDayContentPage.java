/*
 * Shows one full-page image from the Cms, picked by the "index" fragment argument; it does nothing
 * if no Cms was set before the views were bound.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.widget.ImageView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.cms.Cms;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_off_day_content_page)
public class FragmentOffDayContentPage extends FragmentBean {

    protected Cms cms;

    @ViewById
    protected ImageView wholePageImage;

    @FragmentArg("index")
    protected int index;

    public void setCms(Cms cms) {
        this.cms = cms;
    }

    @AfterViews
    protected void init() {
        if (cms != null) {
            // Index 0 uses the main image resource key. Any other index appends the number to the
            // page image key text, so index 3 gives that text followed by "3". Both fall back to
            // the placeholder drawable.
            if(index==0){
                cms.applyImage(wholePageImage, R.string.offday_news_main_image, R.drawable.placeholder);
            }else{
                cms.applyImage(wholePageImage, getString(R.string.offday_news_page_image) + index, R.drawable.placeholder, false);
            }
        }
    }
}
