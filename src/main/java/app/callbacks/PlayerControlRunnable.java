/*
 * Runnable that acts on a PlayerControlView by mode: mode 0 calls the static PlayerControlView.a
 * with the view, and any other mode calls hide() on it.
 */
package app.callbacks;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerControlRunnable implements Runnable {
    public final int mode;
    public final PlayerControlView view;

    public PlayerControlRunnable(PlayerControlView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PlayerControlView.a(view);
                return;
            default:
                view.hide();
        }
    }
}
