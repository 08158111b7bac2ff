/*
 * Presenter contract with one operation: saving an annotated bitmap to a given URI.
 */
package com.instabug.chat.ui.annotation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.instabug.library.core.ui.BaseContract;

interface AnnotationPresenter extends BaseContract.Presenter {
    void saveBitmap(Bitmap bitmap, Uri uri);
}
