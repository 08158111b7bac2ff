package app.callbacks

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.urbanairship.android.layout.util.FullScreenAdjustResizeWorkaround

class ViewResizeListener(val workaround: FullScreenAdjustResizeWorkaround): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        //r will be populated with the coordinates of your view that area still visible.
        workaround.a.getWindowVisibleDisplayFrame(r)
        val height = r.bottom - r.top
        // Runs only when the visible height changes, so the layout request below doesn't retrigger
        // this endlessly.
        if (height != workaround.b) {
            val rootHeight = workaround.a.rootView.height
            // if higher than a 1/4 of the screen, the keyboard is probably open
            if (rootHeight - height > rootHeight / 4) {
                // keyboard probably just became visible
                workaround.c.height = rootHeight - (rootHeight - height)
            }
            // keyboard probably just became hidden
            else {
                workaround.c.height = rootHeight
            }
            workaround.a.requestLayout()
            // Stored so the next pass can compare against it.
            workaround.b = height
        }
    }
}
