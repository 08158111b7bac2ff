/*
 * Tints an image view while it is pressed. On press it is recolored with InstabugCore.k(). On
 * release it returns to the AnnotationLayout's d color through DrawableUtils.c.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.instabug.chat.annotation.AnnotationLayout;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.DrawableUtils;

public final class AnnotationTouchListener implements View.OnTouchListener {
    public final AnnotationLayout annotationLayout;
    public final ImageView imageView;

    public AnnotationTouchListener(AnnotationLayout annotationLayout, ImageView imageView) {
        this.annotationLayout = annotationLayout;
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AnnotationLayout annotationLayout = this.annotationLayout;
        int color;
        // Action 0 is press, action 1 is release; other actions leave the tint alone.
        if (motionEvent.getAction() == 0) {
            color = InstabugCore.k();
        } else {
            if (motionEvent.getAction() != 1) {
                return false;
            }
            color = annotationLayout.d;
        }
        DrawableUtils.c(this.imageView, color);
        // Returning false leaves the touch unconsumed, so the view's own click and touch handling
        // still run after the tint changes.
        return false;
    }
}
