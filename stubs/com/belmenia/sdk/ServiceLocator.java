// Stand-in for the push SDK's service locator (com.belmenia.sdk), which no registry serves: hands
// out the handler that SdkCore's components hold.
package com.belmenia.sdk;

public final class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public NotificationHandler getNotificationHandler() {
        return SdkCore.getComponents().getNotificationHandler();
    }
}
