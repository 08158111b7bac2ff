// Stand-in for the Azure core library's access token (com.azure.android.core.credential.AccessToken), which no
// registry serves: the token text that the calling SDK reads from a communication credential.
package com.azure.android.core.credential;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
