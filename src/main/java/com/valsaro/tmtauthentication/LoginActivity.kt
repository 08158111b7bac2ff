/*
 * Hosts the login screen: it pins the font scale to 1.0 before the base context is attached, sets
 * the screen content from LoginComposables, and hands tapped links that are not http or https to
 * the navigator.
 */
package com.valsaro.tmtauthentication

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import d.ContentHelper
import ri.BaseActivity
import ri.LoginComposables
import tq.Logger
import uk.LinkListener

class LoginActivity : BaseActivity(), LinkListener {
    override fun attachBaseContext(newBase: Context?) {
        // Ignore the system font scale
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        // The override must be applied before super.attachBaseContext, because Android rejects
        // applyOverrideConfiguration once resources exist.
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    override fun openLink(link: String) {
        // Only non-web links are handed to the navigator
        if (link.isNotEmpty() && !(link.startsWith("https://") || link.startsWith("http://"))) {
            // Empty links and web links are dropped silently, and a failing parse or navigation is
            // only logged.
            try {
                navigator().openUri(Uri.parse(link))
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContentHelper.setup(this, LoginComposables.content)
    }
}
