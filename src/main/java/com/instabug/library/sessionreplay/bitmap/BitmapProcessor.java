/*
 * Contract that takes a bitmap and returns a transformed bitmap.
 */
package com.instabug.library.sessionreplay.bitmap;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap transform(Bitmap bitmap);
}
