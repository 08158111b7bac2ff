/*
 * Handles clicks on a conversation screen, with kind choosing the action. Kind 0 hides the soft
 * keyboard and then closes the screen through onBackPressed. Kind 1 starts a database command for
 * the user id stored on the activity. Every other kind just closes the screen.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.MessagingUIFactory;
import com.evdedex.messaging.MessagingFactory;

public final class ConversationClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationActivity activity;

    public ConversationClickListener(ConversationActivity conversationActivity, int kind) {
        this.kind = kind;
        activity = conversationActivity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        ConversationActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int activityState = ConversationActivity.p;
                InputMethodManager imm =
                        (InputMethodManager) activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = imm;
                // Flag 0 hides the keyboard with no extra conditions. Control then drops into the
                // closing case below, so the keyboard is hidden before the activity goes back.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // falls through to close the screen
            case 2:
            case 3:
            default: {
                int activityState = ConversationActivity.p;
                activity.onBackPressed();
                break;
            }
            case 1: {
                // Nothing runs when this value is null or empty. With a value, the command built
                // for it gets a MultiCallback keyed by the same id before a is called, and the
                // click returns without closing the screen.
                String userId = activity.j;
                if (!TextUtils.isEmpty(userId)) {
                    MessagingUIFactory.a().b.getClass();
                    if (!TextUtils.isEmpty(userId)) {
                        DataBaseCommand commander = MessagingFactory.a().a.g.E(userId);
                        commander.e = new MultiCallback(userId, 0);
                        commander.a();
                    }
                }
                return;
            }
        }
    }
}
