/*
 * Builds and tracks the web URL for a forgot-password flow and reports its session activity.
 * buildUrl fills a caller-supplied parameter map, saves the resulting URL and map in fields, and
 * calls beginSession, which puts a fresh action builder in sessionAction. handleError and
 * handleException read those fields. Each adds failure details to the builder, records it under
 * remId, notifies the agent and then calls reportWebClose(true). buildUrl therefore normally runs
 * before either error path, because until then sessionAction, url and urlParams are unset.
 */
package forg;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.web.ASDKWebViewModel;
import com.valsaro.remmodule.GenerateRemReport;


import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

public final class ForgotPasswordViewModel extends ASDKWebViewModel {
    public final AuthWebViewClient listener;
    public final ResponseErrorListener agent;
    public final ArrayList<SessionAction> actions = new ArrayList<>();
    public String loginHint;
    public RasPrefs prefs;
    public final RunTimeVariables runTimeVariables;
    public SessionAction.Builder sessionAction;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData mutableState = new MutableLiveData<>();
    /**
     * Refers to the same object as mutableState, so a value posted to one is seen through the
     * other.
     */
    public final MutableLiveData state = this.mutableState;
    public String url;
    public HashMap<String, String> urlParams;
    public final Context context;
    public final NetworkTime networkTime;
    public final String remId;

    public ForgotPasswordViewModel(Application appContext, AuthWebViewClient authWebViewClient) throws ASDKException {
        super(appContext, authWebViewClient);
        this.runTimeVariables = RunTimeVariables.getInstance();
        this.listener = authWebViewClient;
        this.context = appContext.getBaseContext();
        try {
            // If the lookup throws, the exception is only logged and prefs stays null.
            this.prefs = RasPrefs.getInstance();
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        this.networkTime = NetworkTime.getInstance();
        // This runs inside the constructor, before buildUrl has assigned urlParams, so
        // resolveFlowType receives null here. remId is final, and every report this object records
        // uses that key.
        this.remId = ASDKWebViewModel.resolveFlowType(this.urlParams);
        AsdkLog.d("ForgotPassword View Model Created remReporter to hold rem actions");
        this.agent = ForgotPasswordAgentImpl.getInstance();
        try {
            AsdkLog.d("Get urls of environment : " + this.runTimeVariables.getEnvironment());
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * A web_close action is recorded in both cases. With true, the local actions list is emptied
     * and the new action is not kept. With false, the action is appended to the list.
     */
    public final void reportWebClose(boolean isShouldClearActions) throws ASDKException {
        SessionAction sessionActionWebClose = new SessionAction.Builder().addExtraAction(new Pair<>("actionName", "web_close")).addTimestamp("actionStartTime", this.networkTime.getSystemOrCachedTime()).build();
        if (isShouldClearActions) {
            this.actions.clear();
        } else {
            this.actions.add(sessionActionWebClose);
        }
        GenerateRemReport.recordSessionAction(this.context, sessionActionWebClose, this.remId);
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // Pending subscriptions are disposed before the superclass cleanup runs.
        this.disposables.dispose();
        super.onCleared();
    }

    /**
     * The urlParams map passed in is changed in place and then kept as this.urlParams, so the
     * caller sees the added display and login_hint entries. A null map throws before any field is
     * touched.
     */
    public final String buildUrl(String userId, HashMap<String, String> urlParams, boolean isAuthCodeFlow) throws ASDKException {
        String environmentConfig;
        if (urlParams == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
        }
        this.loginHint = userId;
        RunTimeVariables runTimeVariables = this.runTimeVariables;
        // isAuthCodeFlow picks the code-flow base URL and otherwise the token-flow one. An absent or empty
        // config entry for the chosen key throws.
        if (isAuthCodeFlow) {
            environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), "API_WEBVIEW_CODE");
            if (environmentConfig == null || environmentConfig.isEmpty()) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "WebView code url is missing in asserts");
            }
        } else {
            environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), "API_WEBVIEW_TOKEN");
            if (environmentConfig == null || environmentConfig.isEmpty()) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "WebView token url is missing in asserts");
            }
        }
        Uri.Builder uriBuilder = Uri.parse(environmentConfig).buildUpon();
        if (this.runTimeVariables.getDisplayType() != null && !TextUtils.isEmpty(this.runTimeVariables.getDisplayType())) {
            // An existing display value is kept and the runtime display type is appended after a
            // space. For example, "page" plus "touch" becomes "page touch". With no existing
            // entry, the value is just "touch".
            urlParams.put("display", urlParams.get("display") == null ? this.runTimeVariables.getDisplayType() : urlParams.get("display") + ' ' + this.runTimeVariables.getDisplayType());
        }
        // An empty or null userId adds no login_hint entry, but it still overwrites loginHint
        // above.
        if (userId != null && !userId.isEmpty()) {
            urlParams.put("login_hint", userId);
        }
        ASDKWebViewModel.appendQueryParams(uriBuilder, urlParams, true);
        // flow=forgotpassword is appended after the map's entries, so it comes last in the query.
        uriBuilder.appendQueryParameter("flow", "forgotpassword");
        String builtUrl = uriBuilder.toString();
        this.url = builtUrl;
        this.urlParams = urlParams;
        // Starting the session here gives the error handlers a builder whose apiRoute is the final
        // URL.
        beginSession(builtUrl);
        return this.url;
    }

    /**
     * The agent is told before any reporting and outside the try block, so it hears of the error
     * even if reporting throws. If buildUrl never ran, sessionAction is null, and the resulting
     * exception is only logged.
     */
    public final void handleError(int errorCode, String description, String failedUrl) {
        this.agent.onError(errorCode, description, failedUrl);
        try {
            AsdkLog.d("REM webview close event captured");
            GenerateRemReport.getReportParams(this.remId).status = "failed";
            GenerateRemReport.recordErrorResponse(description, failedUrl, this.remId);
            SessionAction.Builder builder = this.sessionAction;
            String status;
            // -1 is reported as status "500". Any other code, such as 404, is reported as its own
            // decimal text, "404".
            if (errorCode == -1) {
                status = "500";
            } else {
                status = String.valueOf(errorCode);
            }
            builder.addExtraAction(new Pair<>("apiHttpStatus", status));
            SessionAction action = GenerateRemReport.addApiResponseActions(this.sessionAction, description, new JSONObject(this.urlParams).toString(), this.networkTime.getSystemOrCachedTime(), failedUrl, this.remId);
            GenerateRemReport.recordSessionAction(this.context, action, this.remId);
            // Passing true empties the actions list after the failure has been recorded.
            reportWebClose(true);
        } catch (Exception e) {
            AsdkLog.e("REM exception : " + e.getMessage());
        }
    }

    /**
     * Unlike handleError, this starts a session when none exists, using the current url, which is
     * null if buildUrl has not run. The agent is notified last and outside the try block, so it is
     * reached even when reporting fails.
     */
    public final void handleException(Exception exc) {
        try {
            AsdkLog.d("REM webview close event captured");
            if (this.sessionAction == null) {
                beginSession(this.url);
            }
            GenerateRemReport.addCrashDetails(this.sessionAction, exc, this.networkTime.getSystemOrCachedTime(), this.remId);
            SessionAction.Builder builder = this.sessionAction;
            SessionAction actionBuild = builder.build();
            GenerateRemReport.recordSessionAction(this.context, actionBuild, this.remId);
            reportWebClose(true);
        } catch (Exception e) {
            AsdkLog.e("REM exception : " + e.getMessage());
        }
        this.agent.onError(exc);
    }

    // Starts a new REM session action for the given route and stamps its start time.
    public final void beginSession(String url) throws CustomException.TimeNotAvailableException {
        (this.sessionAction = new SessionAction.Builder())
                .addExtraAction(new Pair<>("actionName", "ForgotPassword"), new Pair<>("apiRoute", url),
                        new Pair<>("apiProvider", "eui"))
                .addTimestamp("apiStartTime", this.networkTime.getSystemOrCachedTime());
    }
}
