/*
 * Handles a click on a scroll control in the message list by reading a configured string and
 * scrolling the adapter to match. The value firstunreadmessage calls G(), and bottom calls J().
 * Any other value also calls J() and logs an error that names the unrecognised value.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;

public final class ScrollClickListener implements View.OnClickListener {
    public final MessagesAsListAdapter adapter;

    public ScrollClickListener(MessagesAsListAdapter messagesAsListAdapter) {
        this.adapter = messagesAsListAdapter;
    }

    @Override
    public final void onClick(View view) {
        MessagesAsListAdapter messagesAsListAdapter = this.adapter;
        messagesAsListAdapter.getClass();
        // Resource id of the configured scroll-down behaviour string
        String lowerCase = Configuration.f(2132023040).toLowerCase();
        lowerCase.getClass();
        if (!lowerCase.equals("firstunreadmessage")) {
            if (!lowerCase.equals("bottom")) {
                messagesAsListAdapter.J();
                LoggingQueue loggingQueue = LPLog.a;
                // concat adds the value directly after the message with no separator, so the value
                // top ends the text with "down.top".
                LPLog.e("MessagesAsListAdapter", ErrorCode.ERR_000000F8, "Invalid scroll configuration for string: lp_scroll_when_scroll_down.".concat(lowerCase));
            } else {
                messagesAsListAdapter.J();
            }
        } else {
            messagesAsListAdapter.G();
        }
    }
}
