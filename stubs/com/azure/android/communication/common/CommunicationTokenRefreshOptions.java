// Stand-in for the communication SDK's token refresh options (com.azure.android.communication.common), which no
// registry serves: the refresher that yields a new token, whether to refresh before expiry, and a first token.
package com.azure.android.communication.common;

import java.util.concurrent.Callable;

public final class CommunicationTokenRefreshOptions {
    private final Callable<String> tokenRefresher;
    private final boolean refreshProactively;
    private final String initialToken;

    public CommunicationTokenRefreshOptions(Callable<String> tokenRefresher, boolean refreshProactively) {
        this(tokenRefresher, refreshProactively, null);
    }

    public CommunicationTokenRefreshOptions(Callable<String> tokenRefresher, boolean refreshProactively, String initialToken) {
        this.tokenRefresher = tokenRefresher;
        this.refreshProactively = refreshProactively;
        this.initialToken = initialToken;
    }

    public Callable<String> getTokenRefresher() {
        return tokenRefresher;
    }

    public boolean isRefreshProactively() {
        return refreshProactively;
    }

    public String getInitialToken() {
        return initialToken;
    }
}
