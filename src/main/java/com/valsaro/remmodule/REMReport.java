/*
 * Collects session actions and turns them, with the fields of a PrimaryAppParams, into one JSON
 * string for a report. The params object is only stored at construction and its fields are read
 * when convertToJsonString runs, so changes made to it before that call appear in the output.
 * addSessionAction appends actions to a shared list, and the conversion walks that list to build
 * the "sessionActions" array. A JSON error or a change to the list during that walk is rethrown as
 * an ASDKException made by ExceptionHandler.
 */
package com.valsaro.remmodule;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.CommonConstants;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class defined as REMReport
 */
public class REMReport {

    /**
     * Must be non-null by the time convertToJsonString runs, since every field below is read from
     * it.
     */
    public PrimaryAppParams appParams;
    /**
     * Raw list; entries are cast to SessionAction during conversion, so any other type added
     * straight to this public list fails there.
     */
    public final ArrayList sessionActions;


    /**
     * constructor defined as Public
     * */
    public REMReport(PrimaryAppParams params){
        sessionActions = new ArrayList();
        appParams = params;
    }

    /**
     * Add session action
     * @param remSessionAction object of type SessionAction
     * @throws ASDKException
     */
    @Keep
    public void addSessionAction(SessionAction remSessionAction) throws ASDKException {
        // Null is rejected here, so this method never adds a null entry.
        if (remSessionAction == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "REMSessionAction Object is null");
        }
        sessionActions.add(remSessionAction);
    }

    /**
     * Convert to json
     * @return string form of json
     * @throws ASDKException
     */
    @Keep
    public String convertToJsonString() throws ASDKException {
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key, so null params fields
            // are left out of the output rather than written as JSON null.
            json.put("networkType", appParams.networkType);
            json.put("appVersion", appParams.appVersion);
            // "componentName" and "platform" are fixed literals, not taken from the params.
            json.put("componentName", "sdk");
            json.put("sdkVersion", RunTimeVariables.getInstance().getSdkVersion());
            json.put("platform", "android");
            json.put("deviceOSVersion", CommonConstants.osVersion);
            json.put("deviceModel", CommonConstants.deviceModel);
            json.put("ssoTtlRemaining", appParams.ssoTtlRemaining);
            json.put("transId", appParams.transId);
            try {
                JSONArray jsonSessionActions = new JSONArray();
                // If another thread changes the list during this loop, the iterator throws
                // ConcurrentModificationException, caught below.
                for (Object sessionAction : sessionActions) {
                    // Skips nulls that reach the list without going through addSessionAction.
                    if (sessionAction != null) {
                        jsonSessionActions.put(((SessionAction) sessionAction).getRemJSONObject());
                    }
                }
                // Written even when no actions were added, giving an empty array.
                json.put("sessionActions", jsonSessionActions);
            } catch (ConcurrentModificationException exception){
                AsdkLog.e("RemTransaction Runtime Error - ConcurrentModificationException" + exception.getLocalizedMessage());
                throw ExceptionHandler.getInstance().createSdkSystemException(exception, exception.getMessage());
            }

            json.put("flow", appParams.flow);
            json.put("loginId", appParams.loginId);

            json.put("sdkId", appParams.sdkId);
            json.put("status", appParams.status);
            json.put("clientId", appParams.clientId);
            json.put("transStartTime", appParams.transStart);
            json.put("transEndTime", appParams.transEnd);
            // The auth map is copied into a nested JSONObject; null means the key is omitted.
            json.put("authParams", (appParams.authParams != null) ? new JSONObject(appParams.authParams) : null);
            json.put("systemMessage", appParams.systemMessage);
            json.put("userMessage", appParams.userMessage);
            json.put("appName", appParams.appName);
            json.put("microServiceEnv", appParams.microServiceEnv);
            json.put("flowComponent", appParams.flowComponent);
            json.put("keepMeLoggedIn", appParams.keepMeLoggedIn);
            json.put("isDeviceBioCapable", appParams.isDeviceBioCapable);
            json.put("isDeviceBioEnrolled", appParams.isDeviceBioEnrolled);
            json.put("isDeviceBioRegistered", appParams.isDeviceBioRegistered);
            json.put("biometryType", appParams.biometryType);
            json.put("isPushNotificationsEnabled", appParams.isPushNotificationEnabled);
            json.put("failureReason", appParams.failureReason);

        } catch (JSONException exception){
            // Any JSONException from the puts above ends the conversion, and no partial JSON is
            // returned.
            throw ExceptionHandler.getInstance().createSdkSystemException(exception, exception.getMessage());
        }
        return json.toString();
    }


}
