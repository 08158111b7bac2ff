// Stand-in for the push SDK's token manager (com.belmenia.sdk), which no registry serves. With no
// push back end, a refresh drops the stored token and marks it for registration again.
package com.belmenia.sdk;

public final class TokenManager {

    private static final TokenManager instance = new TokenManager();

    private String token;
    private boolean registrationNeeded = true;

    public static TokenManager getInstance() {
        return instance;
    }

    public synchronized void setToken(String token) {
        this.token = token;
        registrationNeeded = token == null;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized boolean isRegistrationNeeded() {
        return registrationNeeded;
    }

    public synchronized void updateToken() {
        token = null;
        registrationNeeded = true;
    }
}
