/*
 * Shows the outcome of an image load on the fragment that asked for it. A decoded bitmap goes into
 * the image view, a null bitmap raises a short error toast, and in both cases a visible progress
 * bar is hidden.
 */
package com.instabug.chat.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.instabug.bug.R;

class BitmapDisplayRunnable implements Runnable {

    public final BitmapReadyCallback parent;
    public final Bitmap bitmap;

    public BitmapDisplayRunnable(BitmapReadyCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ImageAttachmentFragment fragment = parent.imageLoader.fragment;
        // onDestroyView nulls both views together, so a result that arrives after the view is gone
        // is dropped here.
        if (fragment.imageView == null) return;

        if (bitmap != null) {
            fragment.imageView.setImageBitmap(bitmap);
        } else {
            // The context can be null once the fragment is detached, and then the toast is
            // skipped.
            Context context = fragment.getContext();
            if (context != null)
                Toast.makeText(context, R.string.instabug_str_image_loading_error, Toast.LENGTH_SHORT).show();
        }

        if (fragment.progressBar.getVisibility() == View.VISIBLE) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
