// Stand-in for the FIDO UAF client SDK's AppSDK2 (com.dorrotro.android.client.appsdk), which no registry serves
// and the tree lacks: only the members the sign-in SDK calls. No authenticator is used: the device id is a
// random id kept in the app's preferences, an operation's message names the operation and the device, and a
// server message is answered with a message that carries it back (messages are Base64 JSON, as the client's
// are). Nothing is sent anywhere.
package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class AppSDK2 {
    public enum Operation {
        REG,
        AUTH,
        DELETE_REG
    }

    public static class RPData {
        public Activity callerActivity;
        public boolean checkPolicy;
        public Map<String, String> channelBindings;
    }

    public static class ResponseData {
        public ResultType status;
        public String message;

        public ResponseData(ResultType status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    private final SharedPreferences preferences;
    private IAppSDK client;

    public AppSDK2(Context context) {
        preferences = context.getSharedPreferences("fido_client_standin", Context.MODE_PRIVATE);
    }

    public AppSDK2 addAppSDK(IAppSDK client) {
        this.client = client;
        return this;
    }

    public String getDeviceId() {
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public ResponseData initOperation(Operation operation, RPData rpData) {
        if (client == null) {
            return new ResponseData(ResultType.FAILURE, null);
        }
        try {
            return new ResponseData(ResultType.SUCCESS,
                    encode(new JSONObject().put("op", operation.name()).put("deviceId", getDeviceId())));
        } catch (JSONException e) {
            return new ResponseData(ResultType.FAILURE, e.getMessage());
        }
    }

    public ResponseData process(RPData rpData, String message) {
        if (client == null || message == null) {
            return new ResponseData(ResultType.FAILURE, null);
        }
        if (rpData.checkPolicy) {
            return new ResponseData(ResultType.SUCCESS, null);
        }
        try {
            return new ResponseData(ResultType.SUCCESS,
                    encode(new JSONObject().put("deviceId", getDeviceId()).put("uafResponse", message)));
        } catch (JSONException e) {
            return new ResponseData(ResultType.FAILURE, e.getMessage());
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
    }
}
