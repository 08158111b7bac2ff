/*
 * Listener that copies each touch-mode change of the view into an InputMode value held by the
 * view.
 */
package app.callbacks

import android.view.ViewTreeObserver
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.AndroidComposeView

class TouchModeListener(
    val view: AndroidComposeView
) : ViewTreeObserver.OnTouchModeChangeListener {
    override fun onTouchModeChanged(isInTouchMode: Boolean) {
        // True stores InputMode 1 and false stores 2.
        view.y1.b.setValue(InputMode(if (isInTouchMode) 1 else 2))
    }
}
