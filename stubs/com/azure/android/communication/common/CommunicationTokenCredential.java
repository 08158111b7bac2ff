// Stand-in for the communication SDK's user credential (com.azure.android.communication.common), which no registry
// serves: a fixed token, or the token a refresher yields (asked again when none is held); nothing is validated.
package com.azure.android.communication.common;

import com.azure.android.core.credential.AccessToken;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class CommunicationTokenCredential {
    private final CommunicationTokenRefreshOptions refreshOptions;
    private String token;

    public CommunicationTokenCredential(String userToken) {
        if (userToken == null) {
            throw new IllegalArgumentException("The initialization parameter [userToken] cannot be null.");
        }
        this.refreshOptions = null;
        this.token = userToken;
    }

    public CommunicationTokenCredential(CommunicationTokenRefreshOptions refreshOptions) {
        this.refreshOptions = refreshOptions;
        this.token = refreshOptions.getInitialToken();
    }

    public synchronized Future<AccessToken> getToken() {
        CompletableFuture<AccessToken> result = new CompletableFuture<>();
        try {
            if (token == null && refreshOptions != null) {
                token = refreshOptions.getTokenRefresher().call();
            }
            result.complete(new AccessToken(token));
        } catch (Exception e) {
            result.completeExceptionally(e);
        }
        return result;
    }
}
