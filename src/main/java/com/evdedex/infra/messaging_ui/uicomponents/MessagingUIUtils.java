package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.evdedex.messaging.ActionFailureReason;
import com.evdedex.messaging.Messaging;

public class MessagingUIUtils {

    public final Messaging messaging;

    public MessagingUIUtils(Messaging messaging) {
        this.messaging = messaging;
    }

    /**
     * Attempt to show toast according to the action failure reason
     *
     * @param context should not be null
     */
    public static void showActionFailureToast(Context context, @Nullable final ActionFailureReason reason) {
        // A null reason shows nothing and is not an error.
        if (reason == null) {
            return;
        }

        // Only these three reasons produce a toast. Any other reason returns silently.
        switch (reason) {
            case NOT_ACTIVE:
                Toast.makeText(context, 2132023026, Toast.LENGTH_LONG).show();
                break;
            case POST_SURVEY_IN_PROGRESS:
                Toast.makeText(context, 2132022923, Toast.LENGTH_LONG).show();
                break;
            case NO_NETWORK:
                Toast.makeText(context, 2132023027, Toast.LENGTH_LONG).show();
                break;
            default:
                // no reason to display user message
                break;
        }
    }

    /**
     * Creates a themed TextView with padding on the top and sides
     *
     * @param textResId presented text resource id
     * @return ready to be added to the view text view
     */
    public static TextView createCenteredTextView(@StringRes int textResId, Context context) {
        // The bottom padding is 0, so only the top and sides get the margin. The dimension is
        // truncated to whole pixels, so 12.7 becomes 12.
        TextView textView = new TextView(new ContextThemeWrapper(context, 2132083234), null, 0);
        final int margin = (int) context.getResources().getDimension(2131165682);
        textView.setPadding(margin, margin, margin, 0);
        textView.setText(textResId);
        return textView;
    }

    /**
     * Check if an action can be performed on the conversation.
     * If not, show a toast with an error message and return true.
     */
    public final boolean showIfBlocked(Context context, String consumerId) {
        // Connectivity is checked before conversation state. When both fail, only the network
        // message is shown. These are the same messages that showActionFailureToast uses for
        // NO_NETWORK and NOT_ACTIVE.
        if (!messaging.connectionController.isConnected(consumerId)) {
            Toast.makeText(context, 2132023027, Toast.LENGTH_LONG).show();
            return true;
        }
        if (!messaging.conversations.isConversationActive(consumerId)) {
            Toast.makeText(context, 2132023026, Toast.LENGTH_LONG).show();
            return true;
        }
        // false means the action may go ahead and no toast was shown.
        return false;
    }
}
