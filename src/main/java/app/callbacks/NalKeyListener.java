/*
 * Forwards every dialog key event, with its key code, to NALActivity.onBioDialogKey and returns
 * that method's answer on whether the key was consumed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valsaro.nalactivitysdk.NALActivity;

public final class NalKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return NALActivity.onBioDialogKey(dialogInterface, i, keyEvent);
    }
}
