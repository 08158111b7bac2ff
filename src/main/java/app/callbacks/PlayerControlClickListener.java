/*
 * Click listener that hands each click to the static StyledPlayerControlView.a, together with the
 * control view it was built with and the clicked view. For every mode value the call and its
 * arguments are the same.
 */
package app.callbacks;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int mode;
    public final StyledPlayerControlView view;

    public PlayerControlClickListener(StyledPlayerControlView styledPlayerControlView, int mode) {
        this.mode = mode;
        this.view = styledPlayerControlView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                StyledPlayerControlView.a(this.view, view);
                return;
            default:
                StyledPlayerControlView.a(this.view, view);
                return;
        }
    }
}
