package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.fragment.CaptionPreviewFragment;

public final class CaptionEditorActionListener implements TextView.OnEditorActionListener {
    public final CaptionPreviewFragment fragment;

    public CaptionEditorActionListener(CaptionPreviewFragment captionPreviewFragment) {
        this.fragment = captionPreviewFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CaptionPreviewFragment captionPreviewFragment = this.fragment;
        // Only action id 4 (send) calls uploadFile and consumes the event; any other id returns false, leaving
        // default handling to run.
        if (actionId == 4) {
            captionPreviewFragment.uploadFile();
            return true;
        }
        captionPreviewFragment.getClass();
        return false;
    }
}
