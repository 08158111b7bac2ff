// Stand-in for the push SDK's endpoints (com.belmenia.sdk), which no registry serves. The push
// back end cannot be reached: the base URL is the local stand-in server's ("tworld.backend.url", as the
// tests set it) under /belmenia.
package com.belmenia.sdk;

public final class Endpoints {

    private Endpoints() {
    }

    public static String getBaseUrl() {
        return System.getProperty("tworld.backend.url", "http://127.0.0.1:8080") + "/belmenia";
    }
}
