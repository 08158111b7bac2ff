/*
 * UI-layer object whose init gives MessagingFactory an InitProcess built around the caller's init
 * data. The anonymous InitProcess returns the caller's init callback. When the messaging layer
 * calls startFlow, it copies the account id into this object. Until then, accountId stays null.
 */
package com.evdedex.infra.messaging_ui;

import android.content.Context;

import com.evdedex.infra.Clearable;
import com.evdedex.infra.callbacks.InitEvdeDexCallBack;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.messaging.MessagingFactory;

/**
 * Represents the Messaging UI layer
 */
public class MessagingUi implements IMessagingUi, Clearable {

    public String accountId;

    /**
     * Initiates a sign in/initialization of the UI module
     * @param context - Application context
     * @param initData - Initialization data
     */
    public final void init(Context context, MessagingUiInitData initData) {
        LPLog.d("MessagingUi", "init: Infra module version = 5.22.0");
        LPLog.d("MessagingUi", "init: UI module version = 5.22.0");
        LPLog.d("MessagingUi", "init: Messaging module version = 5.22.0");
        LPLog.d("MessagingUi", "init: MessagingUi module version = 5.22.0");

        // initData is captured by the anonymous class and read at call time. Its callback and
        // account id are therefore taken when the messaging layer invokes these methods, not
        // copied here.
        MessagingFactory.getInstance().init(context, initData, new InitProcess() {

            @Override
            public final InitEvdeDexCallBack initCallback() {
                return initData.initCallback;
            }

            @Override
            public final void startFlow() {
                LPLog.d("MessagingUi", "Initializing...");
                accountId = initData.accountId;
            }
        });
    }

}
