package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.infra.callbacks.InitEvdeDexCallBack;
import com.evdedex.infra.statemachine.InitProcess;

/**
 * Initializes the messaging module, then runs the caller's init flow.
 */
class Messaging$2 extends InitProcess {

    private final Messaging messaging;
    private final InitProcess initProcess;
    private final Context context;
    private final MessagingInitData initData;

    Messaging$2(Messaging messaging, InitProcess initProcess, Context context, MessagingInitData initData) {
        this.messaging = messaging;
        this.initProcess = initProcess;
        this.context = context;
        this.initData = initData;
    }

    @Override
    public InitEvdeDexCallBack initCallback() {
        return initProcess.initCallback();
    }

    @Override
    public void startFlow() {
        messaging.init(context, initData);
        initProcess.startFlow();
    }
}
