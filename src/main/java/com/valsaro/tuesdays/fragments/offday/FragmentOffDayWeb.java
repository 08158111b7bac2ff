/*
 * Shows a CMS-configured header image and a web page inside a WebView with JavaScript enabled. The
 * image comes from the CMS path, or from the default drawable when that path is empty or fails to
 * load. The page URL has several configured resource strings removed before loading, and link
 * navigation then stays inside the same WebView. WebView pausing and resuming follow the fragment
 * lifecycle, and going back restores the parent's tile background and pops its back stack.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_offday_web)
public class FragmentOffDayWeb extends FragmentOffDayBaseSubpage {
    @ViewById
    protected ImageView imageView;

    @ViewById
    protected WebView webView;

    @AfterViews
    protected void init() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setBoxBackground();
        }

        TrackingSystem_.getInstance_(getContext()).setScreen("OffDayWebContainer");

        if (cms != null) {
            String imageUrl = cms.getImagePath(getString(R.string.offday_web_image), "");
            // An empty or missing image path loads the default drawable directly. A non-empty path
            // loads the remote image and uses the same drawable if that load fails.
            if (TextUtils.isEmpty(imageUrl)) {
                Picasso.with(getContext())
                        .load(R.drawable.offday_default_image)
                        .fit()
                        .centerInside()
                        .into(imageView);
            } else {
                Picasso.with(getContext())
                        .load(imageUrl)
                        .error(R.drawable.offday_default_image)
                        .fit()
                        .centerInside()
                        .into(imageView);
            }

            // When no URL is configured, the WebView is left empty and no client is installed.
            String url = cms.getText(getString(R.string.offday_web_url), null);

            webView.getSettings().setJavaScriptEnabled(true);
            if (url != null) {
                // replaceAll uses each resource string as a regular expression pattern and removes
                // every match from the URL.
                url = url.replaceAll(KyobiApp.getContext().getString(R.string.offday_application_id), "");
                url = url.replaceAll(KyobiApp.getContext().getString(R.string.offday_consumer_id), "");
                url = url.replaceAll(KyobiApp.getContext().getString(R.string.offday_client_id), "");
                url = url.replaceAll(KyobiApp.getContext().getString(R.string.offday_client_secret), "");

                webView.loadUrl(url);
                // Returning true after loading the URL in the same view keeps followed links
                // inside this WebView instead of passing them to another app.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment so its page processing stops together with the
        // page.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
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
