// Stand-in for the push SDK's device info (com.belmenia.sdk), which no registry serves: the
// device id is the registered push token, or "unregistered".
package com.belmenia.sdk;

public class DeviceInfo {

    public String getDeviceId() {
        String token = TokenManager.getInstance().getToken();
        return token == null ? "unregistered" : token;
    }
}
