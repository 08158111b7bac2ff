/*
 * Notified by KyobiWebViewClient just before it handles a phone or web link.
 */
package com.valsaro.tuesdays.components.clickHandling;

public interface KyobiWebViewClientListener {
    void onNumberLinkClick();
    void onNormalLinkClick();
}
