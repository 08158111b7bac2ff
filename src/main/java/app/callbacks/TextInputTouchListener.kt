package app.callbacks

import android.view.MotionEvent
import android.view.View
import com.urbanairship.android.layout.util.ViewExtensionsKt
import com.urbanairship.android.layout.view.TextInputView

/**
 * OnTouchListener that keeps the parent from intercepting touch events while
 * the view is touched, and releases the parent again once ViewExtensionsKt.d(event) holds.
 */
class TextInputTouchListener(
    private val inputView: TextInputView
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val logTag = TextInputView.c
        // Prevent parent from intercepting touch events while interacting with the view
        v.parent.requestDisallowInterceptTouchEvent(true)

        // Once ViewExtensionsKt.d(event) holds, the parent may intercept again and inputView.b
        // receives Unit.
        if (ViewExtensionsKt.d(event)) {
            v.parent.requestDisallowInterceptTouchEvent(false)
            val result = Unit
            inputView.b.f(result)
        }

        // The event is never consumed, so the view still handles it normally.
        return false
    }
}
