/*
 * Keeps a QuararaBanner view sized on every layout change, resetting it to full width and a height
 * of the window's visible top offset plus the banner height in pixels. Once the view's activity is
 * finishing or destroyed, the listener removes itself using the instance held in listenerRef.
 */
package app.callbacks

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.FrameLayout
import com.valsaro.feature.quarara.ui.QuararaBanner
import kotlin.jvm.internal.Ref

class QuararaBannerLayoutListener(
    private val banner: QuararaBanner,
    private val activity: Activity,
    private val listenerRef: Ref.ObjectRef<OnLayoutChangeListener?>,
) : OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val hostActivity = view.context as? Activity
        // A context that is not an Activity still gets resized; only a finishing or destroyed
        // Activity leads to removal.
        if (hostActivity == null || (!hostActivity.isFinishing && !hostActivity.isDestroyed)) {
            val visibleRect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
            val topPadding = visibleRect.top
            val density = view.context.resources.displayMetrics.density
            // BANNER_HEIGHT is scaled by density into pixels; for example, a top offset of 63,
            // density 2.625 and a BANNER_HEIGHT of 56 give 63 + 147 = 210.
            val newHeight =
                topPadding + (QuararaBanner.BANNER_HEIGHT * density).toInt()
            view.layoutParams =
                FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    newHeight,
                )
        } else {
            // listenerRef must hold this listener by the time removal is reached, otherwise the
            // UninitializedPropertyAccessException is thrown.
            view.removeOnLayoutChangeListener(
                listenerRef.element
                    ?: throw kotlin.UninitializedPropertyAccessException("lateinit property listener has not been initialized")
            )
        }
    }
}
