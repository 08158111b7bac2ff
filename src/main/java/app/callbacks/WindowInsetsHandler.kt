/*
 * Handles window insets for one of four layout views, selected by mode at construction. Each
 * branch acts on the stored view rather than the v argument and casts it to the type that branch
 * expects, so a mismatched mode fails with ClassCastException.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.urbanairship.android.layout.view.LinearLayoutView
import com.urbanairship.android.layout.view.ModalView
import com.urbanairship.android.layout.view.PagerView
import com.urbanairship.android.layout.view.ScrollLayoutView
import com.urbanairship.android.layout.widget.ClippableFrameLayout

/**
 * Window insets listener shared by several layout views.
 * The `mode` field selects which variant to run.
 */
class WindowInsetsHandler(
    private val view: View,
    private val mode: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (mode) {
            // Builds fresh insets with builder.b(7, Insets.e), sends them to every child through
            // ViewCompat.d, and returns them in place of the incoming insets.
            0 -> {
                // LinearLayoutView
                val self: ViewGroup = view as LinearLayoutView
                val logTag = LinearLayoutView.h
                val builder = WindowInsetsCompat.Builder()
                builder.b(7, Insets.e)
                val modifiedInsets = builder.a()
                val childCount = self.childCount
                var i = 0
                while (i < childCount) {
                    val child = self.getChildAt(i)
                    ViewCompat.d(child, modifiedInsets)
                    i++
                }
                modifiedInsets
            }
            // Mode 1, mode 2 and any other value all return the result of ViewCompat.d for the
            // incoming insets. Mode 2 targets the pager's f field rather than the pager itself.
            1 -> {
                // ModalView
                val self = view as ClippableFrameLayout
                val logTag = ModalView.e
                ViewCompat.d(self, insets)
            }
            2 -> {
                // PagerView
                val self = view as PagerView
                val logTag = PagerView.g
                ViewCompat.d(self.f, insets)
            }
            else -> {
                // ScrollLayoutView
                val logTag = ScrollLayoutView.G
                ViewCompat.d(view, insets)
            }
        }
    }
}
