/*
 * Runnable that hides an ImageView with GONE, so it takes no layout space, and drops its drawable.
 * Both branches of the type switch do the same work, so type has no effect on the outcome.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewClearer implements Runnable {
    public final int type;
    public final ImageView imageView;

    public ImageViewClearer(ImageView imageView, int type) {
        this.type = type;
        this.imageView = imageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ImageView view = this.imageView;
                view.setVisibility(View.GONE);
                view.setImageDrawable(null);
                return;
            default:
                ImageView view2 = this.imageView;
                view2.setVisibility(View.GONE);
                view2.setImageDrawable(null);
                return;
        }
    }
}
