/*
 * Runs the URL path off the UI. It reads the fragment's activity and imageUrl at run time and has
 * BitmapUtils load them as an image asset, with a callback wrapping itself.
 */
package com.instabug.chat.ui.chat;

import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.BitmapUtils;

class ImageLoadRunnable implements Runnable {

    public final ImageAttachmentFragment fragment;

    public ImageLoadRunnable(ImageAttachmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BitmapUtils.loadBitmapForAsset(fragment.getActivity(), fragment.imageUrl, AssetEntity.AssetType.IMAGE, new BitmapReadyCallback(this));
    }
}
