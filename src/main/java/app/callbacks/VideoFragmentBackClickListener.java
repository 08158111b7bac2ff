/*
 * Click listener that triggers the host activity's back handling for the video fragment it holds.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class VideoFragmentBackClickListener implements View.OnClickListener {
    public final com.instabug.bug.internal.video.d fragment;

    public VideoFragmentBackClickListener(com.instabug.bug.internal.video.d video) {
        fragment = video;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = fragment;
        // getActivity() returns null when the fragment is not attached, and in that case the click
        // does nothing.
        if (host.getActivity() != null) {
            host.getActivity().onBackPressed();
        }
    }
}
