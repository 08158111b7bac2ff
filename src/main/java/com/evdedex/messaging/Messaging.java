package com.evdedex.messaging;

import android.app.PendingIntent;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.messaging.model.AmsMessages;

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
     * Opens the conversation screen from a notification; set once by the first conversation shown.
     */
    public PendingIntent conversationPendingIntent;

    /**
     * The conversation's messages and files.
     */
    public final AmsMessages messages = new AmsMessages();

    /**
     * Row ids of the file messages being uploaded now.
     */
    public final Set<Long> inProgressUploadMessageRowIds = ConcurrentHashMap.newKeySet();

    public String getInProgressUploadMessageRowIdsString() {
        return TextUtils.join(",", inProgressUploadMessageRowIds);
    }

    /**
     * Gives the brand's account new authentication params, as after an expired token; an account
     * that is not known yet is added.
     */
    public synchronized void setAuthenticationParams(String brandId, LPAuthenticationParams authParams, String hostAppVersion, boolean clearHistory) {
        if (accountsController == null) {
            return;
        }
        AmsAccount account = accountsController.getAccount(brandId);
        if (account == null) {
            account = new AmsAccount(brandId);
            accountsController.accountsByBrandId.put(brandId, account);
        }
        account.authParams = authParams;
    }

    /**
     * Shares a file in the brand's conversation, with the caption as its text.
     */
    public void sendFile(FileSharingType fileSharingType, String brandId, String targetId, String fileUri, String caption, boolean fromCamera) {
        MessagingServer.INSTANCE.sendFile(brandId, fileSharingType, fileUri, caption);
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
