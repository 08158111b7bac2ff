/*
 * Click listener that forwards a click to one of three static handlers on MessageCenterActivity.
 */
package app.callbacks;

import android.view.View;

import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity;

public final class MessageCenterClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageCenterActivity activity;

    public MessageCenterClickListener(MessageCenterActivity messageCenterActivity, int kind) {
        this.kind = kind;
        this.activity = messageCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls n1, kind 1 calls f1, and every other value calls d1, each with the stored
        // activity and the clicked view.
        switch (this.kind) {
            case 0:
                MessageCenterActivity.n1(this.activity, view);
                return;
            case 1:
                MessageCenterActivity.f1(this.activity, view);
                return;
            default:
                MessageCenterActivity.d1(this.activity, view);
                return;
        }
    }
}
