/*
 * Runs one of two deferred actions, set by the constructor used. The Messaging constructor sets
 * kind 0, which sends a MaskedMessage. The AirshipWebView constructor sets kind 1, which passes
 * five strings to AirshipWebView.b. The fields are typed Object so both uses can share them, and
 * run casts them back according to kind.
 */
package app.callbacks;

import android.text.TextUtils;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.CommandCallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.SendMessageCommand;
import com.urbanairship.webkit.AirshipWebView;

public final class MessageSendRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object info;
    /**
     * The Messaging constructor stores null here, so kind 0 runs with no CommandCallback.
     */
    public final Object callback;
    public final String conversationId;
    public final String sessionId;

    public MessageSendRunnable(Messaging messaging, MaskedMessage maskedMessage, String conversationId, String sessionId, DeliveryStatusUpdateInfo deliveryStatusUpdateInfo) {this.kind=0;     this.target = messaging; this.payload=maskedMessage;
        this.conversationId=conversationId; this.sessionId=sessionId; this.info=deliveryStatusUpdateInfo; this.callback = null;
        }
    public MessageSendRunnable(AirshipWebView airshipWebView,String conversationId,String sessionId,String payload,String info, String callback) {this.kind=1;this.target=airshipWebView; this.conversationId=conversationId; this.sessionId=sessionId;  this.payload=payload; this.info=info; this.callback=callback;}

    @Override
    public final void run() {
        switch (kind) {
            case 0:     Messaging messaging = (Messaging) target;
                MaskedMessage maskedMessage = (MaskedMessage) payload;
                DeliveryStatusUpdateInfo deliveryStatusUpdateInfo = (DeliveryStatusUpdateInfo) info;
                CommandCallback commandCallback = (CommandCallback) callback;
                messaging.getClass();
                // A null message, or one whose field b is null or empty, is logged and not sent,
                // and no command is built.
                if (maskedMessage == null || TextUtils.isEmpty(maskedMessage.b)) {
                    LPLog.j("Messaging", "cannot send empty message");
                    if (commandCallback != null) {
                        commandCallback.a(new IllegalArgumentException("cannot send empty message"));
                        return;
                    }
                    return;
                }
                // The delivery info and callback are set on the command before execute, so they
                // apply to this send.
                SendMessageCommand sendMessageCommand = new SendMessageCommand(messaging, conversationId, sessionId, maskedMessage);
                sendMessageCommand.h = deliveryStatusUpdateInfo;
                sendMessageCommand.a = commandCallback;
                sendMessageCommand.execute();
                return;
            // Any kind other than 0 takes this path, and payload, info and callback are cast to
            // String here.
            default:         AirshipWebView.b((AirshipWebView) target,conversationId, sessionId, (String) payload, (String) info, (String) callback); return;

        }
        
    }
}
