/*
 * Draws a drawable across the whole canvas when called and returns that same canvas.
 */
package app.callbacks;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

public final class DrawableRenderCallable implements Callable {
    public final Canvas canvas;
    public final Drawable drawable;

    public DrawableRenderCallable(Drawable drawable, Canvas canvas) {
        this.drawable = drawable;
        this.canvas = canvas;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int width = this.canvas.getWidth();
        int height = this.canvas.getHeight();
        Drawable drawable = this.drawable;
        // Bounds are reset to the canvas size on every call, so the drawable keeps them
        // afterwards; a 200x100 canvas sets bounds (0, 0, 200, 100).
        drawable.setBounds(0, 0, width, height);
        drawable.draw(this.canvas);
        return this.canvas;
    }
}
