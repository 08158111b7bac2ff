/*
 * MediaPlayer error listener that calls a on the owner's progress dialog when one is set. It
 * returns false in every case, which tells MediaPlayer the error was not handled, so the player
 * goes on to call its completion listener.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.instabug.bug.internal.video.d;
import com.instabug.library.view.IBGProgressDialogImpl;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final d owner;

    public MediaPlayerErrorListener(d owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        IBGProgressDialogImpl iBGProgressDialogImpl = this.owner.f;
        // The dialog field may be null, and then the error passes through without touching any UI.
        if (iBGProgressDialogImpl != null) {
            iBGProgressDialogImpl.a();
            return false;
        }
        return false;
    }
}
