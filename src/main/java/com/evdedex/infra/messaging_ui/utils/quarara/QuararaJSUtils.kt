/*
 * Builds small JavaScript snippets as strings and runs them in a WebView, for example to show or
 * hide the call's button container and local video by opacity. The helpers compose: a class-name
 * lookup, then its first element, then a style or click expression.
 */
package com.evdedex.infra.messaging_ui.utils.quarara

import android.webkit.WebView

object QuararaJSUtils {

    /**
     * Example: with visible=false this runs document.getElementsByClassName("quarara-local-video
     * quarara-local-video-consumer")[0].style.opacity=0.0. Matching requires both classes, and a
     * hidden element keeps its place in the layout.
     */
    fun setQuararaControlsOpacity(webView: WebView, visible: Boolean) {
        runJavascript(webView, opacityStyleScript(firstElementOf(getElementsByClassNameScript("quarara-button-container quarara-button-container-consumer")), visible))
        runJavascript(webView, opacityStyleScript(firstElementOf(getElementsByClassNameScript("quarara-local-video quarara-local-video-consumer")), visible))
    }

    private fun opacityStyleScript(element: String, visible: Boolean) =
        "$element.style.opacity=${if (visible) "1.0" else "0.0"}"

    fun runJavascript(webView: WebView, script: String) {
        // Runs the script through the javascript: URL scheme, which executes in the current page
        // and discards any result.
        webView.loadUrl("javascript:$script")
    }

    /**
     * Reads the page's markup again, as the first finished load does.
     */
    fun getContent(webView: WebView) {
        webView.evaluateJavascript(
            "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
        ) {
        }
    }

    fun firstElementOf(element: String) = "$element[0]"

    fun clickElementScript(element: String) = "$element.click()"

    fun getElementsByClassNameScript(className: String) =
        "document.getElementsByClassName(\"$className\")"
}
