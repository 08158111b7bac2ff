package com.evdedex.messaging;

import android.content.Context;
import android.text.TextUtils;

import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ClientProperties;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messaging module: its controllers, made when the module is initialized.
 */
public class Messaging {

    public AccountsController accountsController;

    /**
     * Row ids of the file messages being uploaded now.
     */
    public final Set<Long> inProgressUploadMessageRowIds = ConcurrentHashMap.newKeySet();

    public String getInProgressUploadMessageRowIdsString() {
        return TextUtils.join(",", inProgressUploadMessageRowIds);
    }

    public synchronized boolean isInitialized() {
        return accountsController != null;
    }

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
