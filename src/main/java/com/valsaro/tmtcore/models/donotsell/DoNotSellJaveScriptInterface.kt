package com.valsaro.tmtcore.models.donotsell

import android.webkit.JavascriptInterface

internal class DoNotSellJaveScriptInterface(doNotSellViewActions: IDoNotSellButtonCallback) {

    /**
     * This fires onDoNotsellButtonToggled once, at construction, before any page script can call
     * in.
     */
    init {
        doNotSellViewActions.onDoNotsellButtonToggled()
    }

    @JavascriptInterface
    fun postMessage(messageL1: String?, messageL2: String?) {
    }
}
