/*
 * Exposes postMessage to page JavaScript: each call saves the message through AppConfig when it is
 * non-null, then tells the view that the setting changed.
 */
package com.valsaro.tmte.models.donotsell;

import android.webkit.JavascriptInterface;

import com.valsaro.tmte.controller.settings.donotsell.DoNotSellView;
import com.valsaro.tmte.utils.AppConfig;

/**
 * Java script interface for the do not sell page.
 */

public class DoNotSellJaveScriptInterface {

    private DoNotSellView doNotSellViewActions;

    public DoNotSellJaveScriptInterface(DoNotSellView doNotSellViewActions) {
        this.doNotSellViewActions = doNotSellViewActions;
    }

    /**
     * JavaScript invokes this on a WebView thread, not the main thread; the view is notified even
     * when msg is null and nothing was saved.
     */
    @JavascriptInterface
    public void postMessage(String msg, String value) {
        if (msg != null) {
            AppConfig.saveDoNotSellSetting(msg);
        }
        if (doNotSellViewActions != null) {
            doNotSellViewActions.onDoNotSellSettingChanged();
        }
    }
}
