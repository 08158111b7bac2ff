/*
 * Embeds a WebView in Compose to show a string of HTML, choosing how dark rendering is requested
 * by Android version. All setup happens once in the AndroidView factory and update is empty, so
 * later changes to htmlString or darkMode are not applied to an already created view.
 */
package com.valsaro.payment.reusables

import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

@Composable
fun TWHTMLText(
    htmlString: String,
    activity: Activity,
    darkMode: Boolean
) {
    AndroidView(
        factory = { context ->
            // This instance is created only for its side effects and is not used afterwards
            WebView(activity).clipToOutline = true
            WebView(context).apply {
                setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // From API level S_V2 upward, algorithmic darkening is allowed whenever the
                // WebView supports it, without checking darkMode. On older versions force dark is
                // switched on only when darkMode is true and the feature is supported; otherwise
                // the setting keeps its default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                            settings,
                            true
                        )
                    }
                } else {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        if (darkMode) {
                            WebSettingsCompat.setForceDark(
                                this.settings,
                                WebSettingsCompat.FORCE_DARK_ON
                            )
                        }
                    }
                }
                loadData(
                    htmlString,
                    "text/html;charset=utf-8",
                    "UTF-8"
                )
            }
        },
        update = { }
    )
}
