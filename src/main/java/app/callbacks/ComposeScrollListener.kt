/*
 * Forwards each scroll change of the view tree it is registered on to the stored compose view by
 * calling M on it.
 */
package app.callbacks

import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView

/**
 * OnScrollChangedListener that notifies the AndroidComposeView on scroll.
 */
class ComposeScrollListener(
    private val view: AndroidComposeView
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val componentActivity = AndroidComposeView.t3
        view.M()
    }
}
