/*
 * On each global layout pass of the view tree, reads AndroidComposeView.t3 and then calls M on the
 * wrapped view.
 */
package app.callbacks

import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView

class GlobalLayoutListener(val view: AndroidComposeView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        AndroidComposeView.t3
        view.M()
    }
}
