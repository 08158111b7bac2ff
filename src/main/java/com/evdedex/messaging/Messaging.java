package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ClientProperties;

/**
 * The messaging module: its controllers, made when the module is initialized.
 */
public class Messaging {

    public AccountsController accountsController;

    final synchronized void init(Context context, MessagingInitData initData) {
        if (accountsController == null) {
            accountsController = new AccountsController(new ClientProperties(context.getPackageName(), initData.sdkVersion));
        }
    }

    final synchronized void clear() {
        if (accountsController != null) {
            accountsController.accountsByBrandId.clear();
        }
    }
}
