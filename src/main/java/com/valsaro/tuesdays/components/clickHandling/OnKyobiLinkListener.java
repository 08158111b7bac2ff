/*
 * Receives either a plain link as its URL or a link given by header label.
 */
package com.valsaro.tuesdays.components.clickHandling;

public interface OnKyobiLinkListener {
    void onNormalLink(String url);
    void onKyobiLink(String headerLabel);
}
