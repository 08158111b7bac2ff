package com.evdedex.messaging;

/**
 * What the messaging module is initialized with.
 */
public class MessagingInitData {

    public final String sdkVersion;

    public final String signature;

    public final String appInstallId;

    public String accountId;

    public MessagingInitData(String sdkVersion, String signature, String appInstallId) {
        this.sdkVersion = sdkVersion;
        this.signature = signature;
        this.appInstallId = appInstallId;
    }
}
