package com.evdedex.infra.messaging_ui;

import android.content.Context;

import com.evdedex.infra.Clearable;
import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack;
import com.evdedex.messaging.MessagingFactory;

/**
 * MessagingUIFactory is a singleton class that is used as the main entry point of the Messaging SDK UI.
 */
public class MessagingUIFactory implements Clearable, IMessagingUi {

    public MessagingUi messagingUi;

    public static MessagingUIFactory instance;

    /**
     * Singleton accessor.
     *
     * @return the singleton instance
     */
    public static MessagingUIFactory getInstance() {
        // The second check under the class lock keeps two threads from each creating an instance.
        if (instance == null) {
            synchronized (MessagingUIFactory.class) {
                if (instance == null) {
                    instance = new MessagingUIFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Initiate a logout of the SDK.
     *
     * @param context  App context
     * @param initData The logout data
     */
    public final void init(Context context, MessagingUiInitData initData, LogoutEvdeDexCallBack logoutCallback) {
        // The UI object is created on the first call only. Every call then starts a logout that
        // uses it and the caller's callback.
        if (messagingUi == null) {
            messagingUi = new MessagingUi();
        }
        MessagingFactory.getInstance().logout(context, initData, new MessagingUi$3(messagingUi, logoutCallback));
    }

    /**
     * Returns {@code true} if UI is ready.
     *
     * @return Returns {@code true} if UI is ready
     */
    public final boolean isMessagingReady() {
        // Needs both a UI object and an initialized controller. It stays false until init has run
        // at least once.
        return messagingUi != null && MessagingFactory.getInstance().messaging.isInitialized();
    }
}
