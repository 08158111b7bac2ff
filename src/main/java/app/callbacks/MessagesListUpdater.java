/*
 * Runs one of several follow-up actions on a MessagesAsListLoader, chosen by kind, so the action
 * can be posted as a Runnable. Kinds 0 and 3 call the loader's ConversationViewCallback when one
 * is attached. Kind 1 and the default both call the static MessagesAsListLoader.c. Kind 2 checks
 * the last list entry against a fixed series of conditions and calls S for each one that matches.
 */
package app.callbacks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.fragment.ConversationViewCallback;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.MessagingFactory;

import java.util.ArrayList;

public final class MessagesListUpdater implements Runnable {
    public final int kind;
    public final MessagesAsListLoader loader;

    public MessagesListUpdater(MessagesAsListLoader messagesAsListLoader, int i) {
        this.kind = i;
        this.loader = messagesAsListLoader;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MessagesAsListLoader messagesAsListLoader2 = this.loader;
        switch (i) {
            case 0:
                // The view callback may be null, and in that case this kind does nothing.
                ConversationViewCallback conversationViewCallback = messagesAsListLoader2.g;
                if (conversationViewCallback != null) {
                    conversationViewCallback.J0();
                    break;
                }
                break;
            case 1:
                MessagesAsListLoader.c(messagesAsListLoader2);
                break;
            case 2:
                // This is the loader's own list, so size() is read again before each step, and any
                // shrinking done by an earlier S moves the later target indexes down.
                ArrayList arrayList = messagesAsListLoader2.h;
                // Each check looks at the last index, size() - 1, in this fixed order: E, then F,
                // then H, then I.
                if (messagesAsListLoader2.E(arrayList.size() - 1)) {
                    messagesAsListLoader2.T();
                }
                if (messagesAsListLoader2.F()) {
                    LPLog.b("MessagesAsListLoader", "removeFirstOutboundMessage: Removing outbound welcome message");
                    messagesAsListLoader2.S(arrayList.size() - 1, "removeFirstOutboundMessage");
                    // d.m receives the list size as it is after S.
                    messagesAsListLoader2.d.m(arrayList.size());
                    messagesAsListLoader2.X();
                }
                if (messagesAsListLoader2.H()) {
                    LPLog.b("MessagesAsListLoader", "removeWelcomeMessage: Removing welcome message quick replies");
                    messagesAsListLoader2.S(arrayList.size() - 1, "removeWelcomeMessage");
                    messagesAsListLoader2.d.m(arrayList.size());
                }
                if (messagesAsListLoader2.I()) {
                    LPLog.b("MessagesAsListLoader", "removeWelcomeMessage: Removing welcome message");
                    messagesAsListLoader2.S(arrayList.size() - 1, "removeWelcomeMessage");
                    messagesAsListLoader2.d.m(arrayList.size());
                    messagesAsListLoader2.c.c();
                }
                // X always runs here, and it runs once more before this when the F branch was
                // taken.
                messagesAsListLoader2.X();
                // Another l task with code 3 is submitted through s only when this check on the
                // loader's e passes.
                if (MessagingFactory.a().a.c.j(messagesAsListLoader2.e)) {
                    messagesAsListLoader2.s(new com.evdedex.infra.messaging_ui.uicomponents.list.l(3, messagesAsListLoader2, false));
                    break;
                }
                break;
            case 3:
                messagesAsListLoader2.getClass();
                LPLog.b("MessagesAsListLoader_LOAD", "removing empty state!");
                ConversationViewCallback conversationViewCallback2 = messagesAsListLoader2.g;
                if (conversationViewCallback2 != null) {
                    conversationViewCallback2.b1();
                    break;
                }
                break;
            default:
                MessagesAsListLoader.c(messagesAsListLoader2);
                break;
        }
    }
}
