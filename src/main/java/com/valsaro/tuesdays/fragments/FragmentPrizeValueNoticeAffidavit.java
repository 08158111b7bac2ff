/*
 * Screen telling the user about the prize-value affidavit. It hides the app logo, shows an HTML
 * contact text, and uses its button to open the prize_redemption_url resource in a viewer app.
 * downloadAffidavit is static, so the pending-redemption screen calls it as well.
 */
package com.valsaro.tuesdays.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

public class FragmentPrizeValueNoticeAffidavit extends FragmentBean {

    /**
     * Filled in from the fragment argument stored under "offer".
     */
    @FragmentArg("offer")
    protected MyStuffItem prize;

    @ViewById
    protected TextView contactUsTextView;

    @ViewById
    protected KyobiButton kyobiButton;

    public static void downloadAffidavit(Activity activity) {
        // A null activity, for example when the fragment is detached, means nothing is opened.
        if (activity != null) {
            Intent browse = new Intent(Intent.ACTION_VIEW);
            browse.setData(Uri.parse(activity.getResources().getString(R.string.prize_redemption_url)));
            activity.startActivity(browse);
        }
    }

    @AfterViews
    public void init() {
        MainActivity mainActivity = getMainActivity();
        // The logo is hidden only when the main activity is available.
        if (mainActivity != null) {
            ImageView appLogo = mainActivity.getAppLogo();
            appLogo.setVisibility(View.GONE);
        }

        KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(getContext());
        // This movement method has no link listener set, so its links get only the default
        // handling.
        contactUsTextView.setMovementMethod(kyobiLinkMovementMethod);
        contactUsTextView.setLinkTextColor(getRes().getColor(R.color.kyobi_pink));
        contactUsTextView.setText(Html.fromHtml(getString(R.string.prize_redemption_affidavit_text)));

        kyobiButton.setOnSingleButtonClickListener(() -> downloadAffidavitButtonClick());
    }

    public void downloadAffidavitButtonClick() {
        // Passes the current main activity, which may be null; downloadAffidavit then does
        // nothing.
        downloadAffidavit(getMainActivity());
    }

}
