package com.valsaro.tmtcore.models.donotsell

import android.webkit.JavascriptInterface

internal class DoNotSellJaveScriptInterface(private val doNotSellViewActions: IDoNotSellButtonCallback) {

    /**
     * This fires onDoNotsellButtonToggled each time page script posts a message.
     */
    @JavascriptInterface
    fun postMessage(messageL1: String?, messageL2: String?) {
        doNotSellViewActions.onDoNotsellButtonToggled()
    }
}
