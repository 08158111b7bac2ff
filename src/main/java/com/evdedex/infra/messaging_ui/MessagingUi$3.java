/*
 * Logout process that MessagingUIFactory.init passes to MessagingFactory.logout. It holds the UI
 * instance and the caller's logout callback, which getLogoutCallback returns to the logout flow.
 * clearForLogout clears the NotificationController instance. Its pre-logout and shutdown steps
 * report completion immediately.
 */
package com.evdedex.infra.messaging_ui;

import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.notification.NotificationController;
import com.evdedex.infra.sdkstatemachine.logout.PreLogoutCompletionListener;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;
import com.evdedex.infra.statemachine.LogoutProcess;

class MessagingUi$3 extends LogoutProcess {

    public final MessagingUi messagingUi;
    public final LogoutEvdeDexCallBack logoutCallback;

    public MessagingUi$3(MessagingUi messagingUi, LogoutEvdeDexCallBack logoutCallback) {
        this.messagingUi = messagingUi;
        this.logoutCallback = logoutCallback;
    }

    @Override
    public final LogoutEvdeDexCallBack getLogoutCallback() {
        return logoutCallback;
    }

    @Override
    public final void initForLogout() {
        LPLog.d("MessagingUi", "initForLogout...");
    }

    @Override
    public final void clearForLogout() {
        NotificationController.instance.clear();
    }

    @Override
    public final void preLogout(PreLogoutCompletionListener listener) {
        // Completing at once lets the logout flow continue without waiting on the UI layer.
        listener.preLogoutCompleted();
    }

    @Override
    public final void shutDownForLogout(ShutDownCompletionListener listener) {
        // As with preLogout, completion is reported synchronously, with no UI shutdown work done
        // first.
        listener.shutDownCompleted();
    }
}
