/*
 * Runs a call on a media3 UI view later, with a type code deciding which view class the stored
 * view must be.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;

public final class ViewRunnable implements Runnable {
    public final int type;
    public final View view;

    public ViewRunnable(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.type;
        View view = this.view;
        // Type 0 casts to DefaultTimeBar and calls e(false); other types cast to PlayerControlView
        // and call o(). A view of another class fails with ClassCastException.
        switch (i) {
            case 0:
                int timeBarValue = DefaultTimeBar.V;
                ((DefaultTimeBar) view).e(false);
                return;
            default:
                float[] controlValues = PlayerControlView.z3;
                ((PlayerControlView) view).o();
                return;
        }
    }
}
