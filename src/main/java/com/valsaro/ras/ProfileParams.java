/*
 * Builds the JSON request body string for a sign-in or profile call from the caller's arguments,
 * the RunTimeVariables singleton and values stored in RasPrefs. The prefs field must be assigned
 * before buildProfileParams runs, because the stored session id is read from it whenever no not-me
 * user is active. The other public fields are shared holders that this code does not touch.
 */
package com.valsaro.ras;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileParams {
    public RasPrefs prefs;
    public NetworkTime networkTime;
    public final NetworkCallable loginCallable = new NetworkCallable();
    public final NetworkCallable sessionCallable = new NetworkCallable();
    public final NetworkCallable profileCallable = new NetworkCallable();
    public final ArrayList pendingCalls = new ArrayList<>();
    public SessionAction.Builder sessionActionBuilder;

    /**
     * Fixed keys are put first, then every entry of map, then the device and bio keys. So a map
     * key such as "platform" replaces the fixed value, while a map key such as "device" is itself
     * replaced. Passing skipBioFlags as true leaves out the four flag keys. A JSONException is
     * logged and rethrown as an INVALID_ARGUMENTS ASDKException.
     */
    public final String buildProfileParams(Map map, String userId, String password, Context context, boolean skipBioFlags) throws ASDKException {
        JSONObject params = new JSONObject();
        try {
            RunTimeVariables instance = RunTimeVariables.getInstance();
            params.put("trans_id", instance.getTransId());
            // A null or empty userId falls back to the stored id, and when a not-me user is active
            // the not-me id replaces even that; a non-empty userId is always kept.
            if (userId == null || TextUtils.isEmpty(userId)) {
                userId = this.prefs.readString("com.valsaro.userId", null);
                if (instance.isNotMeUser()) {
                    userId = instance.getNotMeUserId();
                }
            }
            params.put("user_id", userId);
            params.put("password", password);
            if (instance.isNotMeUser()) {
                String notMeSessionId = instance.getNotMeSessionId();
                // An empty not-me session id becomes null, and org.json's put with a null value
                // removes the key, so sso_session_id is left out rather than sent empty.
                if (notMeSessionId == null || notMeSessionId.isEmpty()) {
                    notMeSessionId = null;
                }
                params.put("sso_session_id", notMeSessionId);
            } else {
                params.put("sso_session_id", this.prefs.readString("com.valsaro.rassdk_session_id", null));
            }
            params.put("keep_me_logged_in", instance.isKeepMeLogin());
            // The web session flag is sent once: it is cleared right after being added, so the
            // next build omits web_session until something sets it again.
            if (instance.isWebSession()) {
                params.put("web_session", instance.isWebSession());
                RunTimeVariables.getInstance().setWebSession(false);
            }
            params.put("platform", "android " + Build.VERSION.RELEASE);
            params.put("client_id", RunTimeVariables.getInstance().getClientId());
            // The raw map is cast without checks; a non-String key throws ClassCastException,
            // which this catch block does not handle.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                params.put((String) entry.getKey(), entry.getValue());
            }
            params.put("device", Utility.buildDeviceInfo(context));
            if (!skipBioFlags) {
                // Creating the singleton first assigns UserInfo's static prefs, which
                // isBioRegistered reads; that call also copies the flag into RunTimeVariables.
                // Each flag is sent as the string "true" or "false".
                UserInfo.getInstance();
                params.put("isDeviceBioEnrolled", String.valueOf(BasUtils.hasFingerprintEnrolled()));
                params.put("isDeviceBioCapable", String.valueOf(BasUtils.canAuthenticateBiometric()));
                params.put("isDeviceBioRegistered", String.valueOf(UserInfo.isBioRegistered()));
                params.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));
            }
        } catch (JSONException e) {
            AsdkLog.e(e.getMessage());
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.INVALID_ARGUMENTS, context.getString(2132025220));
        }
        // only the key names are logged, the values hold the password and session id
        AsdkLog.d("getProfileParamsAsString keys " + params.names());
        return params.toString();
    }
}
