package com.valsaro.tuesdays.components.clickHandling;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.tuesdays.activities.MainActivity;

/**
 * WebViewClient that routes phone links to a call dialog and web links to an external browser
 */
public class KyobiWebViewClient extends WebViewClient {

    MainActivity mainActivity;
    KyobiWebViewClientListener kyobiWebViewClientListener;

    public KyobiWebViewClient(MainActivity mA) {
        mainActivity = mA;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Strips the scheme so only the number reaches showCallDialog, passed as both arguments.
        if (url.startsWith("tel://")) {
            if (kyobiWebViewClientListener != null) {
                kyobiWebViewClientListener.onNumberLinkClick();
            }
            mainActivity.showCallDialog(url.replace("tel://", ""), url.replace("tel://", ""));
        } else if (url.startsWith("http")) {
            if (kyobiWebViewClientListener != null) {
                kyobiWebViewClientListener.onNormalLinkClick();
            }
            Intent intentWeb = new Intent(Intent.ACTION_VIEW);
            // Needed so the browser can start from the context of this client.
            intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentWeb.setData(Uri.parse(url));
            mainActivity.startActivity(intentWeb);
        }
        // Returning true for every URL keeps the WebView from loading any page itself, and URLs
        // matching neither prefix get no action.
        return true;
    }

    public void setKyobiWebViewClientListener(KyobiWebViewClientListener kyobiWebViewClientListener) {
        this.kyobiWebViewClientListener = kyobiWebViewClientListener;
    }
}
