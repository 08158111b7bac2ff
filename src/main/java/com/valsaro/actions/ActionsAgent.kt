/*
 * Declares the entry point that opens a server action page and reports its result to a listener.
 */
package com.valsaro.actions

import android.content.Context

interface ActionsAgent {
    fun showServerActionPage(
        context: Context,
        datToken: String,
        oauthParams: Map<String, String>,
        actions: String,
        userId: String?,
        callbackListener: ResponseCallbackListener
    )
}
