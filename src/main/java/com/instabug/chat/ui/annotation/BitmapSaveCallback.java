/*
 * Receives the save result and closes the annotation view in both cases; errors are also logged.
 */
package com.instabug.chat.ui.annotation;

import android.net.Uri;

import com.instabug.library.util.BitmapUtils;
import com.instabug.library.util.InstabugSDKLogger;

class BitmapSaveCallback implements BitmapUtils.OnSaveBitmapCallback {
    public final AnnotationView view;

    public BitmapSaveCallback(AnnotationView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Uri imageUri) {
        view.finish();
    }

    @Override
    public final void onError(Throwable exception) {
        // Finish runs before logging, so a failed save closes the screen just as a success does.
        view.finish();
        InstabugSDKLogger.e("IBG-BR", "Error occurred while saving bitmap", exception);
    }
}
