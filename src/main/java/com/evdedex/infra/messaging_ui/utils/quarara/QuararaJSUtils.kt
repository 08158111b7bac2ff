package com.evdedex.infra.messaging_ui.utils.quarara

import android.webkit.WebView

object QuararaJSUtils {

    /**
     * Only the first element of each class is changed. If none matches, the script fails in the
     * page and nothing changes.
     */
    fun WebView.setQuararaControlsOpacity(visible: Boolean) {
        runJavascript(opacityStyleScript(firstElementOf(getElementsByClassNameScript("quarara-button-container quarara-button-container-consumer")), visible))
        runJavascript(opacityStyleScript(firstElementOf(getElementsByClassNameScript("quarara-local-video quarara-local-video-consumer")), visible))
    }

    private fun opacityStyleScript(element: String, visible: Boolean) =
        "$element.style.opacity=${if (visible) "1.0" else "0.0"}"

    fun WebView.runJavascript(script: String) {
        // The script runs in the current page, and no result is returned.
        loadUrl("javascript:$script")
    }

    private fun firstElementOf(element: String) = "$element[0]"

    private fun clickElementScript(element: String) = "$element.click()"

    private fun getElementsByClassNameScript(className: String) =
        "document.getElementsByClassName(\"$className\")"
}
