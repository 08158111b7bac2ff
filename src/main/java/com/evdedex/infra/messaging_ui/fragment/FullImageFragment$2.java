/*
 * Picasso completion callback for the full-image load. On success it hides the progress indicator
 * and reveals the image; on error it changes nothing.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.squareup.picasso.Callback;

class FullImageFragment$2 implements Callback {
    public final FullImageFragment fragment;

    public FullImageFragment$2(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        View fragmentView = fragment.getView();
        // Null once the fragment's view is gone.
        if (fragmentView != null) {
            fragmentView.findViewById(R.id.img_preview_progress).setVisibility(View.GONE);
            fragmentView.findViewById(R.id.img_preview_imageView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError() {}
}
