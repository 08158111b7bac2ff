/*
 * Init data for the UI layer. One constructor takes the signature, the install id and the callback
 * from InitEvdeDexProperties and passes a fixed string up as the first argument.
 */
package com.evdedex.infra.messaging_ui;

import com.evdedex.infra.InitEvdeDexProperties;
import com.evdedex.infra.callbacks.InitEvdeDexCallBack;
import com.evdedex.messaging.MessagingInitData;

public class MessagingUiInitData extends MessagingInitData {

    public final InitEvdeDexCallBack initCallback;

    public MessagingUiInitData(final InitEvdeDexProperties initProperties) {
        super("5.22.0", initProperties.signature, initProperties.appInstallId);
        this.initCallback = initProperties.initCallBack;
    }

    public MessagingUiInitData(final InitEvdeDexCallBack initCallback, String appInstallId) {
        // This variant passes null for the first two parent fields and keeps only the install id
        // and the callback.
        super(null, null, appInstallId);
        this.initCallback = initCallback;
    }
}
