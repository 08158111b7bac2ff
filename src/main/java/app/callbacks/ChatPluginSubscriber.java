/*
 * Subscribes a ChatPlugin to event-bus values, forwarding each delivered object to one of two
 * static ChatPlugin handlers chosen by the mode set at construction.
 */
package app.callbacks;

import com.instabug.chat.ChatPlugin;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;

public final class ChatPluginSubscriber implements Subscriber {
    public final int mode;
    public final ChatPlugin plugin;

    public ChatPluginSubscriber(ChatPlugin chatPlugin, int i) {
        this.mode = i;
        this.plugin = chatPlugin;
    }

    @Override
    public final void d(Object obj) {
        int mode = this.mode;
        ChatPlugin chatPlugin = this.plugin;
        // Mode 0 expects a Boolean and calls d; any other mode expects an IBGSdkCoreEvent and
        // calls b, so a mismatched type throws ClassCastException.
        switch (mode) {
            case 0:
                ChatPlugin.d(chatPlugin, (Boolean) obj);
                return;
            default:
                ChatPlugin.b(chatPlugin, (IBGSdkCoreEvent) obj);
                return;
        }
    }
}
