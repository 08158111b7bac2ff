/*
 * Holds the app-level fields of one REM report, and Gson's SerializedName annotations map each of
 * them to an upper-case JSON key. The Builder sets the flow's identity fields, namely flow,
 * component, auth params, transaction id and login id. GenerateRemReport later fills the device,
 * timing and error fields directly. STATUS starts as "failed", so a report stays failed until code
 * sets "success", as handleApiResponse does for a 200 response.
 */
package com.valsaro.remmodule;

import com.google.gson.annotations.SerializedName;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import java.util.List;
import java.util.Map;

public class PrimaryAppParams {

    @SerializedName("NETWORK_TYPE")
    public String networkType;
    @SerializedName("TRANS_START")
    public String transStart;
    @SerializedName("TRANS_END")
    public String transEnd;
    @SerializedName("APP_VERSION")
    public String appVersion;
    @SerializedName("TRANS_ID")
    public String transId;
    @SerializedName("STATUS")
    public String status = "failed";
    @SerializedName("ERROR_CODE")
    public String errorCode;
    @SerializedName("ERROR_DESCRIPTION")
    public String errorDescription;
    @SerializedName("SDK_ID")
    public String sdkId;
    @SerializedName("AUTH_PARAMS")
    public Map<String, String> authParams;
    @SerializedName("SSO_TTL_REMAINING")
    public String ssoTtlRemaining;
    @SerializedName("CLIENT_ID")
    public String clientId;
    @SerializedName("SDK_NAME")
    public String sdkName;
    @SerializedName("LOGIN_ID")
    public String loginId;

    @SerializedName("SYSTEM_MESSAGE")
    public String systemMessage;
    @SerializedName("USER_MESSAGE")
    public String userMessage;

    @SerializedName("FAILURE_REASON")
    public String failureReason;

    @SerializedName("MICRO_SERVICE_ENV")
    public String microServiceEnv;
    @SerializedName("APP_NAME")
    public String appName;
    @SerializedName("RESPONSE_SELECTION")
    public String responseSelection;

    @SerializedName("UUID")
    public String uuid;
    @SerializedName("INITIATING_ACTION")
    public String initiatingAction;

    @SerializedName("SESSION_ACTIONS")
    public List<SessionAction> sessionActions;

    @SerializedName("IS_DEVICE_BIO_CAPABLE")
    public String isDeviceBioCapable;

    @SerializedName("IS_DEVICE_BIO_ENROLLED")
    public String isDeviceBioEnrolled;

    @SerializedName("IS_DEVICE_BIO_REGISTERED")
    public String isDeviceBioRegistered;

    @SerializedName("BIOMETRY_TYPE")
    public String biometryType;

    @SerializedName("IS_PUSH_NOTIFICATION_ENABLED")
    public String isPushNotificationEnabled;
    @SerializedName("FLOW_COMPONENT")
    public String flowComponent;
    @SerializedName("FLOW")
    public String flow;
    @SerializedName("KEEP_ME_LOGGED_IN")
    public String keepMeLoggedIn;

    /**
     * Also writes the id into authParams as login_hint, but only when that map exists and is
     * non-empty. The map is the object given to the Builder, not a copy, so anyone else holding it
     * sees this entry too.
     */
    public final void setLoginId(String loginId) {
        this.loginId = loginId;
        Map<String, String> map = this.authParams;
        if (map != null && map.size() > 0) {
            this.authParams.put("login_hint", this.loginId);
        }
    }

    /**
     * Its fields are public, so callers such as GenerateRemReport set them directly instead of
     * using the chained setters.
     */
    public static final class Builder {
        public Map authParams;
        public String flow;
        public String flowComponent;
        public String ssoTtlRemaining;
        public String transId;
        public String status = "failed";
        public String loginId;

        public final Builder setFlowName(String value) {
            this.flow = value;
            return this;
        }

        public final Builder setAuthParams(Map value) {
            this.authParams = value;
            return this;
        }

        public final Builder setFlowComponent(String value) {
            this.flowComponent = value;
            return this;
        }

        public final Builder setLoginId(String value) {
            this.loginId = value;
            return this;
        }

        public final Builder setSsoTtlRemaining(String value) {
            this.ssoTtlRemaining = value;
            return this;
        }

        public final Builder setTransId(String value) {
            this.transId = value;
            return this;
        }

        public final Builder setFlowResult(String value) {
            this.status = value;
            return this;
        }

        /**
         * authParams is assigned before the login id is applied, so setLoginId can add login_hint
         * to that map. An empty or null login id leaves loginId unset. The two message fields and
         * failureReason always start as null.
         */
        public final PrimaryAppParams build() {
            PrimaryAppParams primaryAppParams = new PrimaryAppParams();
            primaryAppParams.ssoTtlRemaining = this.ssoTtlRemaining;
            primaryAppParams.transId = this.transId;
            primaryAppParams.authParams = this.authParams;
            primaryAppParams.flow = this.flow;
            String str = this.loginId;
            if (str != null && !str.isEmpty()) {
                primaryAppParams.setLoginId(this.loginId);
            }
            primaryAppParams.status = this.status;
            primaryAppParams.systemMessage = null;
            primaryAppParams.userMessage = null;
            primaryAppParams.flowComponent = this.flowComponent;
            primaryAppParams.failureReason = null;
            return primaryAppParams;
        }
    }
}
