/*
 * Shows one image attachment, named by the string under "img_url". After its view is created, it
 * caps the image size at the screen size minus density-scaled padding. It then loads the image one
 * of two ways. A valid URL goes to an IO task, ImageLoadRunnable, whose result comes back through
 * BitmapReadyCallback and BitmapDisplayRunnable. Anything else goes to BitmapWorkerTask, together
 * with the image view and the caps. The view fields are public so those runnables can update them,
 * and they are nulled when the view is destroyed.
 */
package com.instabug.chat.ui.chat;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.instabug.bug.R;
import com.instabug.library.util.BitmapWorkerTask;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.view.ScaleImageView;

public class ImageAttachmentFragment extends Fragment {

    public String imageUrl;

    public ScaleImageView imageView;
    public ProgressBar progressBar;

    public float maxHeight;
    public float maxWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority; saved state is read only when the fragment has no arguments.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("img_url");
        } else if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("img_url");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.instabug_fragment_image_attachment_viewer, container, false);

        progressBar = rootView.findViewById(R.id.instabug_attachment_progress_bar);
        imageView = rootView.findViewById(R.id.instabug_img_attachment);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A load that finishes later then sees null and skips the UI update instead of touching a
        // discarded view.
        imageView = null;
        progressBar = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads, so the URL survives recreation even
        // without arguments.
        outState.putString("img_url", imageUrl);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() == null) return;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // screen density
        float density = getActivity().getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        float padding = 24 * density;
        int pad = (int) padding;

        maxWidth = displayMetrics.widthPixels - pad;
        maxHeight = displayMetrics.heightPixels - pad;

        // A null or local path fails URLUtil.isValidUrl and is passed to BitmapWorkerTask as its
        // single parameter.
        if (URLUtil.isValidUrl(imageUrl)) {
            PoolProvider.postIOTask(new ImageLoadRunnable(this));
        } else {
            String[] params = new String[]{imageUrl};
            new BitmapWorkerTask(imageView, maxWidth, maxHeight).execute(params);
        }
    }

}
