/*
 * Runs one of two message center activity actions as a Runnable, holding a reference to the
 * activity until it runs.
 */
package app.callbacks;

import apptentive.com.android.feedback.messagecenter.view.MessageCenterActivity;

public final class MessageCenterTask implements Runnable {
    public final int kind;
    public final MessageCenterActivity activity;

    public MessageCenterTask(MessageCenterActivity messageCenterActivity, int i) {
        this.kind = i;
        this.activity = messageCenterActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MessageCenterActivity messageCenterActivity = this.activity;
        // Kind 0 calls l1, and every other kind calls m1. Both are static methods that receive the
        // activity.
        switch (i) {
            case 0:
                MessageCenterActivity.l1(messageCenterActivity);
                break;
            default:
                MessageCenterActivity.m1(messageCenterActivity);
                break;
        }
    }
}
