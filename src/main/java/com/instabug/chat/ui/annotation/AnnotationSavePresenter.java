/*
 * Saves a bitmap off the main thread. saveBitmap checks that the view and its fragment context
 * still exist, then shows progress. It then posts a task to the shared pool carrying the URI,
 * context, bitmap and a BitmapSaveCallback, which finishes the view when the task reports back.
 */
package com.instabug.chat.ui.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.threading.PoolProvider;

import app.callbacks.DispatchTask2;

import java.lang.ref.Reference;

class AnnotationSavePresenter extends BasePresenter implements AnnotationPresenter {

    public AnnotationSavePresenter(AnnotationView view) {
        super(view);
    }

    @Override
    public final void saveBitmap(Bitmap bitmap, Uri fileUri) {
        Reference viewReference = this.viewReference;
        if (viewReference != null) {
            AnnotationView view = (AnnotationView) viewReference.get();
            // The view is held through a reference and may already be gone, so nothing starts
            // without a live fragment context.
            if (view != null && view.getFragment() != null && ((Fragment) view.getFragment()).getContext() != null) {
                if (bitmap == null) {
                    return;
                }
                view.showProgress();
                Context context = ((Fragment) view.getFragment()).getContext();
                BitmapSaveCallback callback = new BitmapSaveCallback(view);
                if (fileUri.getPath() != null) {
                    PoolProvider.postTask(new DispatchTask2(fileUri, context, bitmap, callback, 14));
                }
            }
        }
    }
}
