/*
 * Runs a static action on a stored view, casting it according to kind. Kind 0 requires a
 * DefaultTimeBar and any other kind requires a StyledPlayerControlView, so a mismatched view
 * throws ClassCastException when run executes.
 */
package app.callbacks;

import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;
    public ViewActionRunnable(View view,int i) {this.kind=i;this.view=view;}

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DefaultTimeBar.a((DefaultTimeBar) view);
                return;
            default:
                StyledPlayerControlView.b((StyledPlayerControlView) view);
                return;
        }
    }
}
